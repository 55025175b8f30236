#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar, puts its classes in target/classes and links all
# resources with aapt into target/resources.ap_ and an R class for the app and every library package.
set -euo pipefail
out=target/aar
gen=target/generated-sources/r
mkdir -p "$gen" target/classes
res=(-S src/main/res)
packages=()
for aar in "$out"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/resources.ap_ \
    --extra-packages "$extra"
