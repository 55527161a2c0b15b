#!/usr/bin/env bash
# Unpacks the AARs Maven copied into target/ (classes for javac and surefire, res for aapt), then
# has Debian's aapt build R for the app and for every library that has resources.
set -e
S=""; PK=""
for f in target/aar-files/*.aar; do
  n=target/aar/$(basename "$f" .aar); rm -rf "$n"; mkdir -p "$n"; unzip -q -o "$f" -d "$n"
  [ -f "$n/classes.jar" ] && unzip -q -o "$n/classes.jar" -d target/classes -x 'META-INF/*' 2>/dev/null
  for j in "$n"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d target/classes -x 'META-INF/*' 2>/dev/null; done
  # support-compat is there for its classes only (compact-calendar-view's GestureDetectorCompat).
  if [ -d "$n/res" ] && [ -n "$(ls -A "$n/res")" ] && [ "$(basename "$n")" != support-compat ]; then
    # Debian's framework-res.apk is API 29 and has no android:lStar (API 31).
    # Old aapt also lacks <id> tags and formats on redeclared android: attributes.
    [ -f "$n/res/values/values.xml" ] && sed -i -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' \
      -e 's#<id name=#<item type="id" name=#' -e 's#<attr format="[a-z|]*" name="android:#<attr name="android:#' "$n/res/values/values.xml"
    # aapt2 allows a layout to name an id before its @+id; aapt doesn't.
    find "$n/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S="$S -S $n/res"; PK="$PK:$(grep -o 'package="[^"]*"' "$n/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
for f in target/aar-test-files/*.aar; do
  [ -f "target/aar-files/$(basename "$f")" ] && continue
  n=target/aar-test/$(basename "$f" .aar); rm -rf "$n"; mkdir -p "$n"; unzip -q -o "$f" -d "$n"
  [ -f "$n/classes.jar" ] && unzip -q -o "$n/classes.jar" -d target/test-classes -x 'META-INF/*' 2>/dev/null
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  --auto-add-overlay --extra-packages "${PK#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.quasanor.quasanor
EOP
