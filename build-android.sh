#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin:copy-dependencies
# copied the AAR files to $AAR_DIR/main/<group>.<artifact>.aar and $AAR_DIR/test/<group>.<artifact>.aar.
#  0. unzips each AAR into $AAR_DIR/<scope>/<group>.<artifact>/ (the JDK's jar tool: no unzip needed);
#  1. copies each AAR's classes.jar (and libs/*.jar) contents into target/classes (main AARs)
#     or target/test-classes (test-only AARs such as androidx.test:monitor);
#  2. runs Debian's aapt (v1) once: R.java (final ints) for the app package, for the package of every
#     AAR that has res/ or a non-empty R.txt, and for $EXTRA_R_PACKAGES (colon-separated); plus the
#     compiled resource apk (manifest + resources.arsc + res + assets) that Robolectric loads.
set -euo pipefail
trap 'echo "build-android.sh: failed at line $LINENO: $BASH_COMMAND" >&2' ERR
: "${BASEDIR:?}" "${TARGET:?}" "${AAR_DIR:?}" "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}"
EXTRA_R_PACKAGES="${EXTRA_R_PACKAGES:-}"
AAPT="${AAPT:-aapt}"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

R_OUT="$TARGET/generated-sources/r"
rm -rf "$R_OUT"
mkdir -p "$R_OUT" "$TARGET/classes" "$TARGET/test-classes"

# ---- 0. unzip the AARs ------------------------------------------------------------------------
for scope in main test; do
  [ -d "$AAR_DIR/$scope" ] || continue
  for a in "$AAR_DIR/$scope"/*.aar; do
    [ -f "$a" ] || continue
    d="${a%.aar}"
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    # aapt2's short form <id name="x"/> (lifecycle >= 2.3, savedstate >= 1.1) is rejected by
    # aapt v1 ("Found tag id where item is expected"): rewrite it to <item type="id" name="x"/>
    if [ -d "$d/res" ]; then
      grep -rlE '<id name="[^"]*" */>' "$d/res" --include='*.xml' 2>/dev/null | while read -r f; do
        sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' "$f"
      done || true
    fi
  done
done

# ---- 1. AAR classes -------------------------------------------------------------------------
extract() { # jar destdir
  (cd "$2" && jar xf "$1")
  rm -f "$2/META-INF/MANIFEST.MF"
}
for scope in main test; do
  dest="$TARGET/classes"; [ "$scope" = test ] && dest="$TARGET/test-classes"
  [ -d "$AAR_DIR/$scope" ] || continue
  for d in "$AAR_DIR/$scope"/*/; do
    d="${d%/}"
    [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$dest"
    if [ -d "$d/libs" ]; then
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$dest"; done
    fi
  done
done

# ---- 2. aapt ----------------------------------------------------------------------------------
LIB_RES=()
PKGS=()
for d in "$AAR_DIR/main"/*/; do
  d="${d%/}"
  has_res=no; has_rtxt=no
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && has_res=yes
  [ -s "$d/R.txt" ] && has_rtxt=yes
  [ $has_res = yes ] && LIB_RES+=(-S "$d/res")
  # a library whose R.txt is not empty may refer to its own R class (which also carries its
  # dependencies' resources), even when it has no res/ of its own
  if [ $has_res = yes ] || [ $has_rtxt = yes ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
IFS=: read -r -a EXTRA <<< "$EXTRA_R_PACKAGES"
EXTRA_LIST=$(printf '%s\n' "${PKGS[@]}" "${EXTRA[@]}" | grep -v "^$APP_PACKAGE\$" | grep . | sort -u | paste -sd: -)

ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")

AAPT_CMD=("$AAPT" package -f -m
  --auto-add-overlay
  -M "$BASEDIR/src/main/AndroidManifest.xml"
  -S "$BASEDIR/src/main/res" "${LIB_RES[@]}"
  "${ASSETS[@]}"
  -I "$FRAMEWORK_RES"
  -J "$R_OUT"
  --extra-packages "$EXTRA_LIST"
  -F "$TARGET/resources.ap_")
printf '%q ' "${AAPT_CMD[@]}" > "$TARGET/aapt-command.txt"; echo >> "$TARGET/aapt-command.txt"
"${AAPT_CMD[@]}"
# aapt writes a Manifest class for the custom permissions; the app holds its own
if [ -f "$BASEDIR/src/main/java/${APP_PACKAGE//.//}/Manifest.java" ]; then rm -f "$R_OUT/${APP_PACKAGE//.//}/Manifest.java"; fi
