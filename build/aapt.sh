#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources):
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aars (and target/test-aars),
#     putting their classes.jar (and libs/*.jar) into target/classes (or target/test-aar-classes);
#  2. runs Debian's aapt over the app's res/ and assets/ plus each AAR's res/, writing the R classes
#     (app and libraries, from the same run) and the resource package;
#  3. writes Robolectric's com/android/tools/test_config.properties pointing at them.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
target="$base/target"
app_package=com.galvivel.photo.full.screen.amoledscreen.withedge.lighting
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of copied AARs, $2: where their classes go
    local aar dir
    mkdir -p "$2"
    [ -d "$1" ] || return 0
    while IFS= read -r aar; do
        dir="${aar%.aar}.exploded"
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
    done < <(find "$1" -name '*.aar' | sort)
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-aar-classes"

res_args=(-S "$base/src/main/res")
packages=()
while IFS= read -r dir; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done < <(find "$target/aars" -name '*.exploded' -type d | sort)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

gen="$target/generated-sources/aapt"
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" -A "$base/src/main/assets" \
    -J "$gen" -F "$target/app-resources.ap_" --extra-packages "$extra"

config="$target/robolectric-config/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app-resources.ap_
android_custom_package=$app_package
PROPS
