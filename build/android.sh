#!/usr/bin/env bash
# Build step: unpacks the AARs (classes into the class folders), then runs Debian's aapt over the
# app's and the AARs' resources: R for com.midavio, com.lv.master, com.lv.ui and every AAR package,
# and the binary resources (target/resources.ap_) that Robolectric reads.
# Usage: android.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)

for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in "$target"/aar/$scope/*/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/aarx/$scope/$(basename "$(dirname "$aar")")
        if [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ]; then
            continue
        fi
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' 'module-info.class' -d "$classes"
        done
        # aapt 1 does not know aapt2's <id name="x"/> in values files.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' \
                -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        fi
        touch "$dir/.done"
    done
done

args=(-S "$base/src/main/res")
packages=(com.lv.master com.lv.ui)
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
for dir in "$target"/aarx/main/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && args+=(-A "$dir/assets")
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$package" ] && packages+=("$package")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${args[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
# The app keeps its own com.midavio.Manifest (the permission constants); drop aapt's copy of it.
rm -f "$target/generated-sources/r/com/midavio/Manifest.java"
