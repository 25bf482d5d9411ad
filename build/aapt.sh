#!/usr/bin/env bash
# Called by the Maven build (generate-sources). Unpacks each Android library (AAR) that
# maven-dependency-plugin copied to target/aar-files, puts its classes on the class path
# (target/classes), and compiles the app's resources together with the libraries' by Debian's
# aapt2 into R classes (target/generated-sources/r) and the resource package that Robolectric
# loads (target/resources.ap_, named in test_config.properties).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "aapt.sh: $framework is missing (apt-get install aapt android-framework-res)" >&2; exit 1; }

rm -rf "$target/assets" "$target/compiled"
mkdir -p "$target/aar" "$target/assets" "$target/compiled" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=(); packages=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # For the Kotlin compile, META-INF/*.kotlin_module must come along (Kotlin finds top-level
      # functions through it); the run-time class path (target/classes) takes classes only.
      unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
      unzip -q -o "$jar" -d "$target/aar-classes" -x 'META-INF/MANIFEST.MF'
    done
    touch "$dir/.unpacked"
  fi
  # Each library's assets go into the package as the Android build merges them (ThreeTenABP's
  # time-zone data, MaterialDrawer's icon font).
  [ -d "$dir/assets" ] && cp -R "$dir/assets/." "$target/assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt2 gives precedence to the last overlay (-R): the first library goes last, as aapt's -S.
    aapt2 compile --dir "$dir/res" -o "$target/compiled/$name.zip"
    res_args=(-R "$target/compiled/$name.zip" "${res_args[@]}")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
# The app's own R packages beside its manifest package.
packages+=(com.ralrolix.gleipnir gleipnir.shared.location)
extra=$(IFS=:; echo "${packages[*]}")

aapt2 compile --dir "$base/src/main/res" -o "$target/compiled/app.zip"
aapt2 link --auto-add-overlay --no-version-vectors \
  --manifest "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -R "$target/compiled/app.zip" \
  -A "$target/assets" -I "$framework" --extra-packages "$extra" \
  --java "$target/generated-sources/r" -o "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ralrolix.reports
PROPS
