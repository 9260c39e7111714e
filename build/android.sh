#!/usr/bin/env bash
# Android steps Maven has no plugin for: unpack the AARs that maven-dependency-plugin copied, put their classes
# on the class paths, run aapt over the app's and the AARs' resources (R classes, resources.ap_), and write the
# file that tells Robolectric where the manifest and resources are.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
unpack() { # aar-dir classes-dest
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-unpacked/$(basename "$aar" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -x "META-INF/*" -d "$2" 2>/dev/null || [ $? -eq 11 ]; fi
    done
  done
}
rm -rf $T/aar-unpacked
unpack $T/aar $T/classes
unpack $T/test-aar $T/test-classes

res=(); pkgs=()
for d in $T/aar-unpacked/*; do
  case "$(basename "$d")" in androidx.test*) continue;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.belmelio.leque
PROPS
