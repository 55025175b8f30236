/*
 * Binds each CodeItem to one ListView row, inflating a new row only when no recycled one is
 * offered and keeping its subviews in a holder stored as the row's tag. Each bind fills in the
 * code, detail and image, then attaches two click handlers that close over that item. Copy puts
 * the code on the clipboard and shows a snackbar whose action opens the dialer. Share sends the
 * code and detail as plain text through a chooser. The context must be an Activity, since
 * inflation casts it.
 */
package com.evvolor.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class CodeListAdapter extends ArrayAdapter<CodeItem> {

    private Context context;
    private int layoutResourceId;
    /**
     * getView reads items from this reference by position rather than through getItem.
     */
    private ArrayList<CodeItem> entries;

    public CodeListAdapter(Context context, int layoutResourceId, ArrayList<CodeItem> entries) {
        super(context, layoutResourceId, entries);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.entries = entries;
    }

    /**
     * Caches the row's subviews so a recycled row skips the findViewById lookups.
     */
    static class CodeViewHolder {
        ImageView photo;
        TextView codeText;
        TextView detailText;
        TextView copyButton;
        TextView shareButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CodeViewHolder holder = null;
        View row = convertView;
        // A null convertView means no recycled row is available, so a new one is inflated and
        // given a holder; otherwise the holder set on it earlier is reused.
        if(row == null)
        {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new CodeViewHolder();
            holder.photo = row.findViewById(R.id.package_photo);
            holder.codeText = row.findViewById(R.id.secret_code);
            holder.detailText = row.findViewById(R.id.code_detail);
            holder.copyButton = row.findViewById(R.id.copy_code);
            holder.shareButton = row.findViewById(R.id.share_code);

            row.setTag(holder);
        }
        else
        {
            holder = (CodeViewHolder)row.getTag();
        }

        // Declared final so the click listeners below can capture it.
        final CodeItem item = entries.get(position);

        holder.codeText.setText(item.getCode());
        holder.detailText.setText(item.getDetail());
        holder.photo.setImageResource(item.getImageRes());
        // Listeners are replaced on every bind because a recycled row still holds the previous
        // item's listeners.
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("label", item.getCode());
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                }

                Snackbar snackbar = Snackbar.make(v, "Code Copied Successfully", Snackbar.LENGTH_SHORT);
                snackbar.setAction("Open Dialer", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // A tel: URI with no number opens the dialer with nothing filled in, so
                        // the user can paste the copied code.
                        intent.setData(Uri.parse("tel:"));
                        view.getContext().startActivity(intent);
                    }
                });
                snackbar.setActionTextColor(Color.GREEN);
                snackbar.show();
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // The shared text is the code, a newline, the detail, then a blank line and a
                // store page line built from this app's package name.
                i.putExtra(Intent.EXTRA_TEXT, item.getCode() + '\n' + item.getDetail() + "\n\nFor All Mobile Codes\nhttp://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName());
                view.getContext().startActivity(Intent.createChooser(i, "Share to Friends!"));
            }
        });

        return row;
    }

}
