#!/bin/bash
# What Gradle's Android plugin does for this project, for Maven: unpacks the AARs (the old
# support-library ones through Jetifier first), compiles the app's and the libraries' resources
# with aapt into R and target/resources.ap_, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=() packages=()
for aar in $(tr ':' ' ' < "$T/aar.classpath"); do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  case $name in
    library-1.1.5|floatingsearchview-*|viewpropertyobjectanimator-*)
      java -cp "$(cat "$T/jar.classpath")" tools/Jetify.java "$aar" "$T/aar/$name-jetified.aar"
      aar=$T/aar/$name-jetified.aar ;;
  esac
  unzip -qo "$aar" -d "$dir"
  # Robolectric's own test AARs go on the test classpath only.
  case $aar in */androidx/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = "$T/classes" ] && [ -d "$dir/res" ] || continue
  # aapt v1 reads resources as of API 29: newer folders and syntax are dropped or spelled the old way.
  rm -rf "$dir"/res/*-v3[0-9] "$dir"/res/*-v3[0-9]-*
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.draledor.mosalsalati
PROPS
