#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar-files (their classes into target/classes,
# or target/test-classes for the test AARs) and generates R with Debian's aapt from src/main/res
# and each AAR's res.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/generated-sources/r"
overlays=()
for kind in main test; do
  dest="$T/classes"; [ "$kind" = test ] && dest="$T/test-classes"
  for aar in "$T/aar-files/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # exit 11: the jar holds nothing but META-INF
        if [ -e "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$dest" || [ $? = 11 ]; fi
      done
    fi
    if [ "$kind" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      overlays+=(-S "$dir/res")
    fi
  done
done
extra=android.support.v7.appcompat:android.support.design:android.support.v7.cardview:android.support.coordinatorlayout:android.support.v7.recyclerview:android.support.compat:android.support.mediacompat:android.support.transition:com.mikepenz.aboutlibraries:com.mikepenz.fastadapter:com.mikepenz.iconics.core:com.google.zxing.client.android
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 28 \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${overlays[@]}" --extra-packages "$extra"
