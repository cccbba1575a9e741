#!/usr/bin/env bash
# Run by Maven (generate-sources) with the build folder: unpacks the AARs that Maven copied to
# aar/, puts their classes into aar/classes, and runs Debian's aapt over this project's and their
# resources, making R for the app package and each AAR package, and resources.ap_ for Robolectric.
set -euo pipefail
target=$1
aars=$target/aar
rm -rf "$aars/classes" "$aars/unpacked" "$target/generated-sources/r"
mkdir -p "$aars/classes" "$target/generated-sources/r"
res=()
packages=()
for aar in "$aars"/*.aar; do
    dir=$aars/unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$aars/classes"
    fi
    if [ -d "$dir/res" ]; then
        # aapt1 does not know aapt2's short form <id name="x"/>
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
