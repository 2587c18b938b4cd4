#!/usr/bin/env bash
# Resource step of the Maven build (called from pom.xml, generate-sources): explodes the library AARs,
# puts their classes onto the class path, fixes what Debian's aapt (v1) can't read, runs aapt over the
# app's and the libraries' res/ (and the app's assets/), writes the R class of the app and of each
# library package, and Robolectric's test_config.properties.  $1: the framework-res.apk to build against.
set -e
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target; rm -rf $T/resources.ap_ $T/aar $T/aar-test $T/aar-ids $T/generated-sources/r
mkdir -p $T/aar $T/aar-test $T/aar-ids/values $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename $f .aar); unzip -q -o $f -d $d
  if [ -f $d/classes.jar ]; then unzip -q -o $d/classes.jar -d $T/classes; fi
  for l in $d/libs/*.jar; do if [ -f $l ]; then unzip -q -o $l -d $T/classes; fi; done
done
for f in $T/aar-test-files/*.aar; do
  [ -f "$f" ] || continue
  d=$T/aar-test/$(basename $f .aar); unzip -q -o $f -d $d
  if [ -f $d/classes.jar ]; then unzip -q -o $d/classes.jar -d $T/test-classes; fi
done
# aapt v1 cannot read aapt2-only syntax: <id name=".."/> and re-declared formats of android: attrs
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#<attr name="android:lStar"/>##g' -e 's#<item name="android:lStar">[^<]*</item>##g' {} +
# resources for API 30+ (values-v31, color-v31: @android:color/system_*) need a newer framework-res than API 29
rm -rf $T/aar/*/res/*-v3[0-9]*
# aapt v1 rejects fractions in <dimen> (material >= 1.6: m3_*_corner_size 30%)
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i -E -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
# aapt v1 has no <macro> (material >= 1.7): inline every @macro/x, then drop the definitions
find $T/aar -path '*/res/values*' -name '*.xml' -exec perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' {} + > $T/macros.tsv
if [ -s $T/macros.tsv ]; then
  find $T/aar -path '*/res/*' -name '*.xml' -exec perl -pi -e 'BEGIN{open F,"target/macros.tsv"; while(<F>){chomp; my($k,$v)=split /\t/,$_,2; $m{$k}=$v}} 1 while s/\@macro\/([\w.]+)/$m{$1}/g; s/<macro name="[^"]*">[^<]*<\/macro>//g' {} +
fi
# android:lStar (API 31) is unknown to API-29 framework-res: drop its uses
find $T/aar -path '*/res/*' -name '*.xml' -exec sed -i -E -e 's#android:lStar="[^"]*"##g' {} +
# aapt v1 resolves @id/x only if x is declared before use: declare every @+id up front
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_.]+' $T/aar/*/res src/main/res | sed 's#@+id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'; echo '</resources>'; } > $T/aar-ids/values/ids.xml
A=''; if [ -d src/main/assets ]; then A='-A src/main/assets'; fi
S=''; P=''; mkdir -p $T/rtxt/lib
for d in $T/aar/*/; do
  pk=$(grep -o 'package="[^"]*"' ${d}AndroidManifest.xml | head -1 | cut -d'"' -f2)
  if [ -d ${d}res ]; then S="$S -S ${d}res"; fi
  if [ -s ${d}R.txt ]; then cat ${d}R.txt >> $T/rtxt/lib/$pk.txt; elif [ -d ${d}res ]; then P="$P:$pk"; fi
done
python3 scripts/merge_manifest.py src/main/AndroidManifest.xml $T/AndroidManifest.xml $T/aar/*/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml -S src/main/res $S -S $T/aar-ids ${P:+--extra-packages ${P#:}} \
  -I $FRAMEWORK $A -J $T/generated-sources/r --output-text-symbols $T/rtxt -F $T/resources.ap_ 2>&1 | grep -v 'nothing matches overlay file' || true
# library R classes: only the symbols each AAR's R.txt names, with the app's final ids (what AGP does)
for lib in $T/rtxt/lib/*.txt; do
  pk=$(basename $lib .txt); out=$T/generated-sources/r/$(echo $pk | tr . /)/R.java; mkdir -p $(dirname $out)
  awk -v pkg=$pk 'FNR==NR { k=$2 SUBSEP $3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); V[k]=v; T[k]=$1; next }
    { k=$2 SUBSEP $3; if (!(k in V) || seen[k]++) next; c[$2]=c[$2] "    public static final " T[k] " " $3 " = " V[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"; for (x in c) print "  public static final class " x " {\n" c[x] "  }"; print "}" }' \
    $T/rtxt/R.txt $lib > $out
done
test -s $T/resources.ap_
# library code (core >= 1.7) reads R.styleable.*_android_lStar: alias it to the app attr lStar, which is never set
find $T/generated-sources/r -name R.java -exec sed -i -E 's#^(\s*)public static final int (\w+)_lStar = ([0-9]+);#&\n\1public static final int \2_android_lStar = \3;#' {} +
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  $PWD/$T/resources.ap_ $PWD/$T/AndroidManifest.xml com.norlavik.manhgasviewer > $T/test-classes/com/android/tools/test_config.properties
# certificate of the replacement server (stubs/stubserver) for every host of stubs/hosts; the test JVM trusts it
if [ ! -s $T/stubserver/trust.p12 ] || [ stubs/hosts -nt $T/stubserver/trust.p12 ]; then
  rm -rf $T/stubserver && mkdir -p $T/stubserver
  san=$(grep -v '^#' stubs/hosts | tr -s ' ' '\n' | grep -v '^127\.' | grep . | sed 's/^/dns:/' | paste -sd, -)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -dname CN=stubserver -ext SAN=$san -validity 3650 \
    -keystore $T/stubserver/keystore.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias stub -keystore $T/stubserver/keystore.p12 -storepass changeit -rfc -file $T/stubserver/stub.pem
  keytool -importcert -noprompt -alias stub -file $T/stubserver/stub.pem -keystore $T/stubserver/trust.p12 -storetype PKCS12 -storepass changeit
fi
