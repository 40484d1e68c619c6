#!/usr/bin/env bash
# Unpacks the support library AARs (classes onto the class path, res to aapt), runs Debian's aapt
# to make R.java and the resource package, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
    d=${aar%.aar}
    unzip -qo "$aar" -d "$d"
    case "$(basename "$d")" in
        androidx.test.*) dest=$t/test-classes ;;
        *) dest=$t/classes
           if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
               res+=(-S "$d/res")
               pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
           fi ;;
    esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$dest"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=in.zenrivex.gogreen
EOF
