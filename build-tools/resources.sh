#!/usr/bin/env bash
# Build step (generate-sources): jetifies the AARs that still use the support library, unzips every
# AAR's classes into target/classes, makes R for the app's module packages and every AAR package
# with Debian's aapt, copies R to R2 for the ButterKnife annotations, and writes Robolectric's
# test_config.properties.
set -euo pipefail
target=$1
package=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
modules="com.zendavan.commonlib com.zendavan.login com.zendavan.main com.zendavan.basemap com.zendavan.track com.zendavan.roadbook com.zendavan.interestpoint com.zendavan.zenvonor com.zendavan.mine com.zendavan.navigation com.zendavan.task"

work=$target/aar
gen=$target/generated-sources/r
# Route tables from an earlier compile would clash with the ones the route processor writes.
# R ids are constants compiled into the classes that use them: every build compiles anew.
rm -rf "$work" "$gen" "$target/generated-sources/annotations" "$target/classes" "$target/test-classes"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

res_args=()
packages=""
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    case "$name" in
        arouter-api-*|rxlifecycle-*)
            java -cp "$target/jetifier/*" "$base/build-tools/Jetify.java" "$aar" "$work/$name.aar"
            aar=$work/$name.aar ;;
    esac
    dir=$work/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 refuses <id name="x"/> in values files.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res_args+=(-S "$dir/res")
        packages="$packages:$pkg"
    fi
done
for m in $modules; do packages="$packages:$m"; done
# AARs that only the tests use (Robolectric's androidx.test monitor): classes only.
for aar in "$target"/test-aars/*.aar; do
    [ -e "$aar" ] && [ ! -e "$target/aars/$(basename "$aar")" ] || continue
    dir=$work/test-$(basename "$aar" .aar)
    unzip -qo "$aar" classes.jar -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$target/test-classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
done

# The app's assets (e.g. province.json) go into the resource APK, where the AssetManager reads them.
asset_args=()
if [ -d "$base/src/main/assets" ]; then asset_args=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
    -I "$framework" \
    -J "$gen" \
    --extra-packages "${packages#:}" \
    -F "$target/app.ap_"

# R2: the same ids under the name that the ButterKnife annotations use.
for m in $modules; do
    dir=$gen/$(echo "$m" | tr . /)
    sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=$package
PROPS
