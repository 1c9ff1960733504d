#!/usr/bin/env bash
# Puts the AndroidX AARs to work for Maven, which uses no AAR itself.
#   main FRAMEWORK_APK: unpacks each AAR in target/aars, copies its classes into target/classes and
#       links the app's resources with theirs through aapt: R sources in target/generated-sources/r
#       and target/app.ap_, the resource package Robolectric reads.
#   test: copies the classes of the AARs in target/test-aars into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target

unpack() { # AAR_DIR CLASSES_DIR
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        local dir=$target/aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        if [ -f "$dir/classes.jar" ]; then (cd "$2" && jar xf "$dir/classes.jar"); fi
    done
}

if [ "$1" = test ]; then
    unpack "$target/test-aars" "$target/test-classes"
    exit 0
fi

unpack "$target/aars" "$target/classes"
res=() packages=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        # aapt 1 knows no short <id name="x"/>.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$2" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/app.ap_"
