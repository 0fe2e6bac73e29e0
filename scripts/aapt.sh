#!/usr/bin/env bash
# Links the app's resources with those of every AAR (Debian's aapt), writes R.java for the app and each
# library package, unpacks each AAR's classes.jar into the class output, and writes Robolectric's
# test_config.properties. Called by Maven (generate-sources) with the build directory.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
aars=$out/aars; lib=$out/aar; gen=$out/generated-sources/r
mkdir -p "$lib" "$gen" "$out/classes" "$out/test-classes/com/android/tools"
resargs=(); pkgs=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar); dir=$lib/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        # aapt reads <item type="id"> but not the <id> shorthand
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} + 2>/dev/null || true
    fi
    [ -f "$dir/classes.jar" ] && (cd "$out/classes" && unzip -qqo "$dir/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
    [ -d "$dir/res" ] && resargs+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${resargs[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$gen" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.fenledor
PROPS
