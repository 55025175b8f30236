/*
 * Callback through which ItemAdapter reports a tapped row's view and position.
 */
package com.evvolor.app;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View v, int adapterPosition);
}
