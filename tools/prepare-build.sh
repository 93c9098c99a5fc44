#!/usr/bin/env bash
# Prepares a build in the Maven build folder given as $1: unzips the AARs (their classes into the
# compile output, their res into aapt), compiles the resources with aapt into R classes and an .ap_,
# copies the sources less tools/excluded-sources.txt, and writes Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar" "$out/classes" "$out/test-classes/com/android/tools"

# 1. AARs
res_args=()
packages=(unnamed com.kl.saic com.norroro.sdk com.mpaas.health.cases com.alipay.mobile.nebulaappproxy)
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -f "$dir/.done" ] || [ ! -f "$out/classes/.aars-unzipped" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out/classes"
    done
    touch "$dir/.done"
  fi
  # androidx res clash with the support library's (the app's code uses the support library)
  if [[ $name != androidx.* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
touch "$out/classes/.aars-unzipped"

# 2. resources
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 34 \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  $( [ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets" ) \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$extra"

# 3. sources less the exclusion list
rm -rf "$out/src"; cp -rp "$root/src/main/java" "$out/src"
{ grep -v '^\s*\(#\|$\)' "$root/tools/excluded-sources.txt" || true; } | while read -r f; do rm -f "$out/src/$f"; done

# 4. Robolectric's resource configuration
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.alibaba.taurus.fujian
PROPS
