#!/usr/bin/env bash
# Build step called by Maven (pom.xml): puts the classes of the AARs in target/aars on the class path
# (unpacked into target/classes), generates R with aapt and packs the resources for Robolectric.
set -e
cd "$(dirname "$0")"
FRAMEWORK="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p $T/classes $T/aar-jars $T/aar-res $T/generated-sources/r
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  if [ ! -f "$T/aar-jars/$name.jar" ]; then
    unzip -p "$aar" classes.jar > "$T/aar-jars/$name.tmp"
    unzip -qo "$T/aar-jars/$name.tmp" -d $T/classes
    mv "$T/aar-jars/$name.tmp" "$T/aar-jars/$name.jar"
    unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$T/aar-res/$name" 2>/dev/null || true
    # Debian's aapt knows ids only in the <item type="id"> form
    [ -f "$T/aar-res/$name/res/values/values.xml" ] && sed -i -e 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#' -e "/android:lStar/d" "$T/aar-res/$name/res/values/values.xml"
  fi
done
# the libraries' own R classes (AARs ship none): their resources go in with the app's
RES=""; PKGS=""
for d in $T/aar-res/*; do
  [ -d "$d/res" ] || continue
  RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $RES ${PKGS:+--extra-packages ${PKGS#:}} $( [ -d src/main/assets ] && echo -A src/main/assets) \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ --auto-add-overlay
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.calvilio.app
PROPS
