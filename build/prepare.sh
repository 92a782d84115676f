#!/bin/bash
# Run by Maven in generate-sources (exec-maven-plugin), from the project root.
# 1. Puts the classes of the AARs (classes.jar, libs/*.jar) and of Glide 3.7.0 into target/classes,
#    and those of the test-only AARs (Robolectric's androidx.test:monitor) into target/test-classes,
#    renaming the old support-library classes they use to AndroidX (build/Jetify.java).
# 2. Unpacks each AAR's manifest, res/ and assets/ into target/aar/NAME and makes the three
#    edits that aapt v1 needs.
# 3. Runs aapt: R.java into target/generated-sources/r, resources into target/resources.ap_.
# Each step is skipped when its output is newer than all it reads.
set -e
cd "$(dirname "$0")/.."

T=target
AARS=$T/aars             # compile-scope AARs (maven-dependency-plugin copy-dependencies)
TEST_AARS=$T/aars-test   # test-only AARs
UNPACKED=$T/aar          # one folder per AAR: AndroidManifest.xml, res/, assets/, jars
GLIDE=$T/tools/glide-3.7.0.jar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
ASM_CP=$(ls $T/tools/asm*.jar | tr '\n' ':')

# Old support-library names -> AndroidX, as Jetifier renames them (only the ones the libraries use).
SUPPORT=(
  android/support/annotation/=androidx/annotation/
  android/support/v4/app/Fragment=androidx/fragment/app/Fragment
  android/support/v4/app/FragmentActivity=androidx/fragment/app/FragmentActivity
  android/support/v4/app/FragmentManager=androidx/fragment/app/FragmentManager
  android/support/v4/app/FragmentTransaction=androidx/fragment/app/FragmentTransaction
  android/support/v4/content/ContextCompat=androidx/core/content/ContextCompat
  android/support/v4/util/ArrayMap=androidx/collection/ArrayMap
  android/support/v4/util/LongSparseArray=androidx/collection/LongSparseArray
  android/support/v4/util/SparseArrayCompat=androidx/collection/SparseArrayCompat
  android/support/v4/util/Pools=androidx/core/util/Pools
  android/support/v7/widget/RecyclerView=androidx/recyclerview/widget/RecyclerView
  android/support/v7/widget/GridLayoutManager=androidx/recyclerview/widget/GridLayoutManager
  android/support/v7/widget/LinearLayoutManager=androidx/recyclerview/widget/LinearLayoutManager
  android/support/v7/widget/StaggeredGridLayoutManager=androidx/recyclerview/widget/StaggeredGridLayoutManager
  android/support/v7/widget/CardView=androidx/cardview/widget/CardView
  android/support/v7/widget/SwitchCompat=androidx/appcompat/widget/SwitchCompat
)
# bga-adapter's binding adapter is typed on android.databinding; the app's bindings are androidx ones.
BGA_EXTRA=(android/databinding/=androidx/databinding/)

jetify() { java -cp "$ASM_CP" build/Jetify.java "$@"; }

# newer_than OUT FILE...: true when OUT is missing or some FILE (searched recursively) is newer.
newer_than() {
  local out=$1; shift
  [ -e "$out" ] || return 0
  [ -n "$(find "$@" -newer "$out" -print -quit 2>/dev/null)" ]
}

# --- 1. classes --------------------------------------------------------------------------------
unpack_aar() { # AAR -> $UNPACKED/NAME (no native libraries)
  local dir=$UNPACKED/$(basename "$1" .aar)
  if newer_than "$dir/.done" "$1"; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qqo "$1" -x 'jni/*' -d "$dir"
    touch "$dir/.done"
  fi
}
jars_of() { for a in "$@"; do d=$UNPACKED/$(basename "$a" .aar); ls "$d"/classes.jar "$d"/libs/*.jar 2>/dev/null || true; done; }

mkdir -p $T/classes $T/test-classes $UNPACKED
for a in $AARS/*.aar $TEST_AARS/*.aar; do unpack_aar "$a"; done

STAMP=$T/classes/.libraries
if newer_than $STAMP $AARS $GLIDE build/Jetify.java build/prepare.sh; then
  echo "prepare: library classes -> $T/classes"
  bga=$(ls $AARS/bga-adapter-*.aar)
  others=$(ls $AARS/*.aar | grep -v /bga-adapter-)
  { jetify $T/classes "${SUPPORT[@]}" -- $(jars_of $others) $GLIDE
    jetify $T/classes "${BGA_EXTRA[@]}" "${SUPPORT[@]}" -- $(jars_of $bga)
  } > $UNPACKED/r-refs.txt
  touch $STAMP
fi
TEST_STAMP=$T/test-classes/.libraries
if newer_than $TEST_STAMP $TEST_AARS build/prepare.sh; then
  echo "prepare: test library classes -> $T/test-classes"
  jetify $T/test-classes "${SUPPORT[@]}" -- $(jars_of $TEST_AARS/*.aar) > /dev/null
  touch $TEST_STAMP
fi

# --- 2. resources: the three edits aapt v1 needs, on each unpacked AAR's res/ only --------------
RES_ARGS=() ASSET_ARGS=() PACKAGES=()
[ -d src/main/assets ] && ASSET_ARGS+=(-A src/main/assets)
for a in $AARS/*.aar; do
  dir=$UNPACKED/$(basename "$a" .aar)
  PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ] && ASSET_ARGS+=(-A "$dir/assets")
  [ -d "$dir/res" ] || continue
  RES_ARGS+=(-S "$dir/res")
  if [ ! -e "$dir/.edited" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec perl -pi -e '
      s{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
      s{(<attr\b[^>]*>)}{ my $t = $1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t }ge;
    ' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
    touch "$dir/.edited"
  fi
done

# --- 3. aapt: R for the app and for each library package whose R some library class names --------
# (a library that ships its own R classes needs none).
EXTRA=$(for pkg in "${PACKAGES[@]}"; do
  grep -qx "R $pkg" $UNPACKED/r-refs.txt && ! grep -qx "HAS $pkg" $UNPACKED/r-refs.txt && echo "$pkg"
done | sort -u | paste -sd: -)
echo "$EXTRA" > $UNPACKED/extra-packages.new
cmp -s $UNPACKED/extra-packages.new $UNPACKED/extra-packages.txt \
  || mv $UNPACKED/extra-packages.new $UNPACKED/extra-packages.txt

APK=$T/resources.ap_
INPUTS=(src/main/AndroidManifest.xml src/main/res $UNPACKED/extra-packages.txt build/prepare.sh)
[ -d src/main/assets ] && INPUTS+=(src/main/assets)
if newer_than $APK "${INPUTS[@]}" $UNPACKED/*/.done; then
  echo "prepare: aapt (extra packages: ${EXTRA//:/ })"
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r -F $APK.tmp ${EXTRA:+--extra-packages $EXTRA}
  mv $APK.tmp $APK
fi
