#!/usr/bin/env bash
# Build step called by the pom (generate-sources): unpacks the support AARs, puts their classes on the class
# path, and runs Debian's aapt over src/main/res and the AARs' res to make the R classes and the resource
# package that Robolectric reads (test_config.properties).
set -euo pipefail
target=${1:-target}
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$aars/x"
res_args=()
packages=()
for scope in main test; do
    [ -d "$aars/$scope" ] || continue
    for aar in "$aars/$scope"/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$aars/x/$name
        if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
            rm -rf "$dir"; mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
            for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
                # unzip exits 11 where the jar has no META-INF to leave out
                [ -f "$jar" ] && { unzip -q -o "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
            done
            touch "$dir"
        fi
        if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]:-}")
extra=${extra:+$extra:}com.torravik.movie.yod_v3
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
abs=$(cd "$target" && pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$abs/resources.ap_
android_custom_package=com.torravik.movie.all
CFG
