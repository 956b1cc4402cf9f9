#!/bin/bash
# Run by Maven in generate-sources: puts the classes of the AARs that Maven copied into target/aar
# on the class path and links the resources with Debian's aapt into target/android/resources.ap_.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-x generated-sources/aapt
mkdir -p aar-x generated-sources/aapt android classes test-classes
res=() packages=()
for scope in main test; do
  out=classes; [ $scope = test ] && out=test-classes
  for aar in aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out -x 'META-INF/*'
    done
    if [ $scope = main ] && [ -d "$dir/res" ]; then
      # aapt v1 knows no <id name="x"/> shorthand.
      grep -rlZ '<id name=' "$dir/res" | xargs -0r sed -i 's/<id name="\([^"]*\)"/<item type="id" name="\1"/g; s#</id>#</item>#g'
      res+=(-S "$dir/res")
      [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/aapt \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F android/resources.ap_
# The committed R.java holds the app's ids; aapt's copy is kept aside.
mv generated-sources/aapt/com/talvalin/game_roulette/R.java android/R.java.aapt
