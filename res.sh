# Unpacks the AARs into target/classes, makes R and res.apk, compiles R and stubs/.
set -e
cd target
mkdir -p r
for a in dependency/*.aar; do
	d=${a%.aar}
	unzip -qo $a -d $d
	unzip -qo $d/classes.jar -d classes
	res="$res -S $d/res"
	pkgs="$pkgs:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)"
done
aapt package -f -m --auto-add-overlay --extra-packages ${pkgs#:} -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk
javac -cp "$1" -d classes $(find r ../stubs -name '*.java')
