#!/usr/bin/env bash
# Maven puts no AAR on a class path. This unpacks the AARs that maven-dependency-plugin copied to
# target/aar/<scope>: the classes of compile-scope AARs go to target/classes, of test-scope AARs to
# target/test-classes; then aapt makes R (for the app and each AAR that has resources) and the
# resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar-x
rm -rf "$out"
mkdir -p "$out" target/classes target/test-classes target/generated-sources/r
res=()
pkgs=()
for aar in target/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir="$out/$scope/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    dest=target/classes
    [ "$scope" = test ] && dest=target/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    if [ "$scope" != test ]; then
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
        fi
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/resources.ap_ --extra-packages "$extra"
