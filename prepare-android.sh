#!/usr/bin/env bash
# Build step called by Maven (pom.xml): puts the classes of the AARs in target/aars on the class path
# (unpacked into target/classes), generates R with aapt and packs the resources for Robolectric.
set -e
cd "$(dirname "$0")"
FRAMEWORK="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p $T/classes $T/aar-jars $T/generated-sources/r
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  if [ ! -f "$T/aar-jars/$name.jar" ]; then
    unzip -p "$aar" classes.jar > "$T/aar-jars/$name.tmp"
    unzip -qo "$T/aar-jars/$name.tmp" -d $T/classes
    mv "$T/aar-jars/$name.tmp" "$T/aar-jars/$name.jar"
  fi
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res $( [ -d src/main/assets ] && echo -A src/main/assets) \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ --auto-add-overlay
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.calvilio.app
PROPS
