#!/usr/bin/env bash
# Run by the Maven build in target/: puts the AARs' classes on the classpath, compiles the resources
# and R with aapt, builds the renderer stand-in (stubs/) with gcc and hands the resource apk to Robolectric.
# Arguments: the project folder and the JDK's home.
set -e
base=$1 jdk=$2
rm -rf r; mkdir -p r native classes test-classes/com/android/tools
res=
for aar in aars/*.aar; do
  dir=aars/$(basename "$aar" .aar)
  rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d classes -x 'META-INF/*'; fi
  done
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages androidx.appcompat:androidx.coordinatorlayout \
  -J r -F resources.ap_
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" "$base/stubs/lcmlwp.c" -o native/liblcmlwp.so
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.selnevio.lwp.icecube\n' \
  "$PWD/resources.ap_" "$base/src/main/AndroidManifest.xml" > test-classes/com/android/tools/test_config.properties
