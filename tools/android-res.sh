#!/usr/bin/env bash
# Android resource + AAR step of the Maven build (exec-maven-plugin, phase generate-sources).
# Input: target/aar-classpath.txt = every resolved AAR (written by dependency:build-classpath).
#  1. unzips (tools/Unaar.java) each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes:
#     the output dir is on the class path of kotlinc, javac and surefire, so Maven needs no
#     AAR-to-jar plumbing (this also covers Robolectric's own test-scope AARs, e.g. androidx.test:monitor);
#  2. rewrites aapt2-only resource syntax in the AARs into aapt v1 syntax;
#  3. runs Debian's aapt (v1) on app res + all AAR res -> app R.java + binary resource apk
#     (target/app-resources.ap_, which Robolectric loads: src/test/config/com/android/tools/test_config.properties);
#  4. writes an R class for each AAR package whose nested classes extend the app's R classes;
#  5. mirrors src/main/java into target/main-sources (symbolic links), less the files the pom leaves
#     out of compilation (argument 4: globs relative to src/main/java).
set -euo pipefail
BASE=$1 TARGET=$2 FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk} LEFT_OUT=${4:-}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }
MANIFEST=$BASE/src/main/AndroidManifest.xml
AAR=$TARGET/aar

# ---- 1. unpack AARs (again only when the resolved set changed) ----
tr ':' '\n' < "$TARGET/aar-classpath.txt" | grep '\.aar$' | sort > "$TARGET/aar-list.new"
if ! cmp -s "$TARGET/aar-list.new" "$AAR/.list" 2>/dev/null; then
  rm -rf "$AAR" "$TARGET/classes"          # stale versions must not linger in res or classes
  mkdir -p "$AAR" "$TARGET/classes"
  java "$BASE/tools/Unaar.java" "$TARGET/aar-list.new" "$AAR" "$TARGET/classes"
  for d in "$AAR"/*/; do
    [ -d "$d/res" ] || continue
    # ---- 2. aapt2-only syntax -> aapt v1 (aapt v1 only knows the API 29 framework) ----
    #  <macro name="m">v</macro> + @macro/m    -> v inlined, definition dropped
    #  res/*-v30.. dirs (API 30+ only, e.g. @android:color/system_*) -> dropped
    #  <id name="x"/>                          -> <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/>    -> <attr name="android:x"/>   (no re-typing framework attrs)
    #  <attr name="android:lStar"/> (API 31)   -> dropped (R index aliased in step 4)
    #  <dimen name="x">30%</dimen>             -> <item type="dimen" format="fraction" ...>
    macros=$d/macros.sed
    grep -rh '<macro ' "$d/res" | sed -n 's#.*<macro name="\([^"]*\)">\(.*\)</macro>.*#s|@macro/\1\\b|\2|g#p' > "$macros" || true
    [ -s "$macros" ] && find "$d/res" -name '*.xml' -exec sed -i -f "$macros" -f "$macros" -e '/<macro /d' {} +
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9]' -exec rm -rf {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id\([ >/]\)#<item type="id"\1#g' -e 's#</id>#</item>#g' \
      -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
      -e '/<attr name="android:lStar"\/>/d' \
      -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  done
  mv "$TARGET/aar-list.new" "$AAR/.list"
fi

RES_ARGS=() PKGS=()
for d in "$AAR"/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then   # the library has resource symbols, so its code reads its own R class
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done

# aapt v1 rejects @id/x before the @+id/x that creates it (aapt2 does not), and public.xml can only
# pin ids declared in values/: declare every @+id of app + AARs up front.
GENRES=$TARGET/generated-res
rm -rf "$GENRES"; mkdir -p "$GENRES/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$AAR"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$GENRES/values/generated_ids.xml"

# ---- 3. aapt v1: app res first (wins), then the generated ids, then the AARs (overlays) ----
OUT=$TARGET/generated-sources/r
rm -rf "$OUT"; mkdir -p "$OUT"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" -S "$GENRES" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$OUT" -F "$TARGET/app-resources.ap_"

# ---- 4. library R classes ----
# Library bytecode reads its own R (getstatic androidx/appcompat/R$attr.x). Rather than aapt
# --extra-packages (a full 2 MB R.java per library), make the app R's nested classes non-final and
# give each library package an R whose nested classes extend them: the JVM resolves a static field
# through the superclass chain, so every library sees the app's (final, merged) ids.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
APP_R=$OUT/${APP_PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$APP_R"
# android:lStar was dropped from core's ColorStateListItem styleable: alias its index to app:lStar
grep -q 'ColorStateListItem_android_lStar' "$APP_R" || sed -i \
  's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$APP_R"
TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) *{.*/\1/p' "$APP_R")
for pkg in "${PKGS[@]}"; do
  [ "$pkg" = "$APP_PKG" ] && continue
  mkdir -p "$OUT/${pkg//.//}"
  { echo "package $pkg;"
    echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$OUT/${pkg//.//}/R.java"
done
echo "android-res: $((${#RES_ARGS[@]} / 2)) AAR res dirs, R for $APP_PKG + ${#PKGS[@]} library packages, $(stat -c %s "$TARGET/app-resources.ap_") byte resource apk"

# ---- 5. the compiled sources: src/main/java less the left-out files ----
SRC=$TARGET/main-sources
rm -rf "$SRC"; mkdir -p "$SRC"
set -f
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') | while read -r f; do
  for g in $LEFT_OUT; do [[ $f == $g ]] && continue 2; done
  mkdir -p "$SRC/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$SRC/$f"
done
set +f
echo "android-res: $(find "$SRC" -type l | wc -l) source files to compile"
