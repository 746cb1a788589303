#!/bin/bash
# Build step (run by Maven): unpacks the aars that Maven copied into target/aar, puts their classes
# beside ours, and has aapt make app.homeads.R and an R for each aar, and the resource file Robolectric reads.
set -e
cd target
res=() packages=()
for scope in classes test-classes; do
  for aar in aar/$scope/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$scope"
    if [ $scope = classes ]; then
      packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
    fi
  done
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res "${res[@]}" -J generated-sources/r -F app.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/app.ap_
android_custom_package=app.homeads
END
