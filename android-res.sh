#!/bin/bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
# Needs Debian packages: aapt android-framework-res unzip.
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}
#     (classes.jar + libs/*.jar -> target/classes or target/test-classes),
#  2. runs aapt over src/main/res + the AARs' res: R.java for the app package and for every
#     library package that has resources (--extra-packages), plus target/resources.ap_,
#  3. writes com/android/tools/test_config.properties so Robolectric loads that apk.
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD T=$PWD/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for t in aapt unzip; do command -v $t >/dev/null || { echo "android-res.sh: $t missing (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }; done
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res=() pkgs=()
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  d=$T/aar/x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  case $aar in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  if [ "$out" = "$T/classes" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done

args=(-M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$FRAMEWORK")
[ -d src/main/assets ] && args+=(-A src/main/assets)
[ ${#pkgs[@]} -gt 0 ] && args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
aapt package -f -m --auto-add-overlay "${args[@]}" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# the app keeps its own com.brinoria.nithravcard.Manifest (C2D_MESSAGE); drop aapt's copy
rm -f "$T/generated-sources/r/com/brinoria/nithravcard/Manifest.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
