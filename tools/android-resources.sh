#!/usr/bin/env bash
# Build step that maven-antrun-plugin runs in generate-sources (see pom.xml):
#
#   bash tools/android-resources.sh BASEDIR BUILD_DIR
#
# 1. Explodes every AAR that maven-dependency-plugin copied to
#    BUILD_DIR/aar-files/main (compile and runtime scope) and
#    BUILD_DIR/aar-files/test (test scope only) into BUILD_DIR/aar/<name>/.
# 2. Unzips each AAR's classes.jar (and libs/*.jar) into BUILD_DIR/classes
#    (main AARs) or BUILD_DIR/test-classes (test-only AARs): Maven puts no
#    AAR on a class path, but javac, surefire and exec:java all read those
#    two folders.
# 3. Runs Debian's aapt once over src/main/res (+ src/main/assets) and the
#    res/ (+ assets/) of every main AAR. It writes the binary resource apk
#    BUILD_DIR/resources.ap_ that Robolectric loads (see
#    src/test/resources/com/android/tools/test_config.properties) and R.java
#    for the app package and, through --extra-packages, for the package of
#    every AAR that has resources or a non-empty R.txt (their classes read
#    <their package>.R). R.java files are copied to
#    BUILD_DIR/generated-sources/r only when their text changed, so that an
#    unchanged R does not make javac recompile everything.
#
# Needs the Debian packages aapt, android-framework-res and unzip.
set -euo pipefail

BASEDIR=$(cd "$1" && pwd)
TARGET=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
AAR_FILES=$TARGET/aar-files
EXPLODED=$TARGET/aar
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
AAPT_OUT=$TARGET/aapt-r

need() { command -v "$1" >/dev/null 2>&1 || {
  echo "android-resources.sh: '$1' not found; run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; }
need "$AAPT"; need unzip
[ -f "$FRAMEWORK_RES" ] || {
  echo "android-resources.sh: $FRAMEWORK_RES missing; run: apt-get install -y android-framework-res" >&2; exit 1; }

# package="..." of an AndroidManifest.xml (the attribute may sit on a later line)
manifest_package() { tr '\n\r\t' '   ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'; }
not_empty() { [ -d "$1" ] && [ -n "$(ls -A "$1")" ]; }

# 1 + 2: explode the AARs and unpack their classes
rm -rf "$EXPLODED"
mkdir -p "$EXPLODED" "$TARGET/classes" "$TARGET/test-classes"
explode() { # $1: folder with .aar files, $2: folder that receives their classes
  local aar dir jar
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$EXPLODED/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue            # an AAR in main and test: main wins
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
explode "$AAR_FILES/main" "$TARGET/classes"
explode "$AAR_FILES/test" "$TARGET/test-classes"

# 3: one aapt run over the app's and the main AARs' resources
APP_PACKAGE=$(manifest_package "$MANIFEST")
S_ARGS=(-S "$APP_RES")   # of two -S folders defining the same resource, the first wins
A_ARGS=()
if not_empty "$APP_ASSETS"; then A_ARGS+=(-A "$APP_ASSETS"); fi
EXTRA=""
for aar in "$AAR_FILES/main"/*.aar; do
  [ -e "$aar" ] || continue
  # AndroidX AARs (the picker's) give their classes only: their res repeat the support library's in other formats
  case $(basename "$aar") in androidx.*) continue ;; esac
  dir=$EXPLODED/$(basename "$aar" .aar)
  if not_empty "$dir/res"; then S_ARGS+=(-S "$dir/res"); fi
  if not_empty "$dir/assets"; then A_ARGS+=(-A "$dir/assets"); fi
  if not_empty "$dir/res" || [ -s "$dir/R.txt" ]; then
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then
      case ":$EXTRA:" in *":$pkg:"*) ;; *) EXTRA=${EXTRA:+$EXTRA:}$pkg ;; esac
    fi
  fi
done

rm -rf "$AAPT_OUT"
mkdir -p "$AAPT_OUT" "$GEN"
CMD=("$AAPT" package -f -m --auto-add-overlay
     -I "$FRAMEWORK_RES" -M "$MANIFEST"
     "${S_ARGS[@]}" ${A_ARGS[@]+"${A_ARGS[@]}"}
     -J "$AAPT_OUT" -F "$APK")
if [ -n "$EXTRA" ]; then CMD+=(--extra-packages "$EXTRA"); fi
echo "android-resources.sh: ${CMD[*]}"
"${CMD[@]}"

# the app's Manifest.java (its permission constants) is a checked-in source
rm -f "$AAPT_OUT/${APP_PACKAGE//.//}/Manifest.java"

# refresh generated-sources/r: copy changed R.java files, drop stale ones
changed=0
while IFS= read -r f; do
  if ! cmp -s "$AAPT_OUT/$f" "$GEN/$f"; then
    mkdir -p "$(dirname "$GEN/$f")"; cp "$AAPT_OUT/$f" "$GEN/$f"; changed=$((changed + 1))
  fi
done < <(cd "$AAPT_OUT" && find . -name '*.java')
while IFS= read -r f; do
  [ -f "$AAPT_OUT/$f" ] || { rm -f "$GEN/$f"; changed=$((changed + 1)); }
done < <(cd "$GEN" && find . -name '*.java')
echo "android-resources.sh: $(ls "$AAR_FILES"/main/*.aar 2>/dev/null | wc -l) main AARs," \
     "$(ls "$AAR_FILES"/test/*.aar 2>/dev/null | wc -l) test AARs, $(( ${#S_ARGS[@]} / 2 )) res folders," \
     "R.java for $(cd "$AAPT_OUT" && find . -name R.java | wc -l) packages ($changed changed)"
