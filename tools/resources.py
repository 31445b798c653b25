#!/usr/bin/env python3
"""The resource step, run by Maven before compiling (see pom.xml).

1. Lays out the app's sources as the build sees them: src/main/java less the files the pom keeps out.
2. Unpacks the AAR libraries: their classes go into target/classes (target/test-classes for
   test-only ones), their res/ into cleaned copies that Debian's aapt 1 can read.
3. Runs aapt on the app's res and the libraries' res against framework-res.apk: the resource apk
   that Robolectric loads, and R classes for every package the code imports. Each resource that
   exists in res/ keeps the id that the checked-in R.java files give it (public.xml); the packages
   of those R.java files are not regenerated.
4. Writes the view-binding classes that the code imports and that are not checked in, from their
   layouts.
5. Writes the ARouter route tables for the @Route classes in the build, in the shape ARouter's
   annotation processor gives them (root, one group per first path segment, providers).
6. Writes com/android/tools/test_config.properties, which tells Robolectric where the resources are.

Usage: resources.py BASEDIR TARGETDIR [KEPT-OUT PATHS...]
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

ANDROID_NS = "http://schemas.android.com/apk/res/android"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FRAMEWORK_API = 29
APP_PACKAGE = "com.elvivan.implement_module_app"
# Generated R of an own package that holds every resource: the bindings of packages whose
# checked-in R.java lists only some resources use it.
FULL_R = "me.charity.core"


def main():
    base, target = sys.argv[1], sys.argv[2]
    kept_out = " ".join(sys.argv[3:]).split()
    src = os.path.join(base, "src/main/java")
    sources = os.path.join(target, "app-sources")
    gen = os.path.join(target, "generated-sources/res")
    lay_out_sources(src, sources, kept_out)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)

    checked_in_r = {}  # package -> {(type, name): id}
    for path in glob.glob(os.path.join(src, "**/R.java"), recursive=True):
        pkg, ids = read_r_java(path)
        checked_in_r[pkg] = ids

    libraries = unpack_libraries(target)
    app_res = os.path.join(base, "src/main/res")
    res_dirs = [app_res] + [lib["res"] for lib in libraries if lib["res"]]
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    assets = os.path.join(base, "src/main/assets")

    # First pass: which resources exist, so public.xml pins only those.
    scratch = os.path.join(target, "aapt-scratch")
    shutil.rmtree(scratch, ignore_errors=True)
    os.makedirs(scratch)
    aapt(manifest, [app_res] + res_dirs[1:], None, scratch, [], None)
    existing = read_text_symbols(os.path.join(scratch, "R.txt"))
    pinned = {}
    for ids in checked_in_r.values():
        for key, value in ids.items():
            if key in existing:
                pinned[key] = value
    # aapt 1 gives attr the first type id (0x01), so neither the checked-in attr ids nor another
    # type's ids at 0x01 (anim) can be pinned: those resources take aapt's ids, and the R.java
    # files compiled are copies with those ids (patch_r_java below).
    unpinned = {k for k, v in pinned.items() if k[0] == "attr" or (v >> 16) & 0xff == 1}
    pinned = {k: v for k, v in pinned.items() if k not in unpinned}
    merged_app_res = os.path.join(target, "app-res")
    shutil.rmtree(merged_app_res, ignore_errors=True)
    shutil.copytree(app_res, merged_app_res)
    os.makedirs(os.path.join(merged_app_res, "values"), exist_ok=True)
    with open(os.path.join(merged_app_res, "values/public.xml"), "w") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (rtype, name), value in sorted(pinned.items(), key=lambda kv: kv[1]):
            out.write('  <public type="%s" name="%s" id="0x%08x" />\n' % (rtype, name, value))
            if rtype == "id":  # an id that only a library's layout names is declared here too
                out.write('  <item type="id" name="%s" />\n' % name)
        out.write("</resources>\n")

    # Second pass: the resource apk and the R classes.
    own_packages = imported_r_packages([sources, os.path.join(base, "stubs"), src])
    extra = sorted((own_packages | {lib["package"] for lib in libraries if lib["package"]})
                   - set(checked_in_r) - {APP_PACKAGE})
    if FULL_R not in extra:
        extra.append(FULL_R)
    apk = os.path.join(target, "resources.ap_")
    aapt(manifest, [merged_app_res] + res_dirs[1:], apk, gen, extra,
         assets if os.path.isdir(assets) else None)
    patch_r_java(src, sources, unpinned, read_symbol_ids(os.path.join(gen, "R.txt")))
    for pkg in checked_in_r:
        r = os.path.join(gen, pkg.replace(".", "/"), "R.java")
        if os.path.exists(r):
            os.remove(r)
    for r in glob.glob(os.path.join(gen, "**/R.java"), recursive=True):
        text = open(r).read()
        # androidx.core reads the styleable's lStar under both names.
        if "ColorStateListItem_android_lStar =" not in text:
            text = re.sub(r"(\n(\s*)public static final int ColorStateListItem_lStar = (\d+);)",
                          r"\1\n\2public static final int ColorStateListItem_android_lStar = \3;", text)
        open(r, "w").write(text)

    write_bindings(sources, [os.path.join(base, "stubs")], merged_app_res, gen, checked_in_r)
    write_route_tables(sources, gen)

    config_dir = os.path.join(target, "classes/com/android/tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as out:
        out.write("android_resource_apk=%s\n" % apk)
        out.write("android_merged_manifest=%s\n" % manifest)
        out.write("android_merged_assets=%s\n" % assets)
        out.write("android_custom_package=%s\n" % APP_PACKAGE)


def lay_out_sources(src, sources, kept_out):
    """Links every source file into `sources`, less the kept-out files and folders."""
    shutil.rmtree(sources, ignore_errors=True)
    out = [os.path.normpath(p) for p in kept_out]
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            # Maven reads the pom's "$$" as "$", so a kept-out "X$$ARouter$$Autowired.kt" arrives as
            # "X$ARouter$Autowired.kt".
            named = rel.replace("$$", "$")
            if any(rel == p or named == p or rel.startswith(p + os.sep) for p in out):
                continue
            dest = os.path.join(sources, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.join(root, f), dest)


def read_r_java(path):
    text = open(path, encoding="utf-8").read()
    pkg = re.search(r"^\s*package\s+([\w.]+)\s*;", text, re.M).group(1)
    ids, rtype = {}, None
    for line in text.splitlines():
        m = re.search(r"class\s+(\w+)\s*\{", line)
        if m and m.group(1) != "R":
            rtype = m.group(1)
            continue
        m = re.search(r"static final int (\w+)\s*=\s*(?:\(int\))?\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
        if m and rtype != "styleable":
            ids[(rtype, m.group(1))] = int(m.group(2), 0)
    return pkg, ids


def read_symbol_ids(path):
    ids = {}
    for line in open(path):
        parts = line.split()
        if len(parts) == 4 and parts[0] == "int" and parts[1] != "styleable":
            ids[(parts[1], parts[2])] = int(parts[3], 0)
    return ids


def patch_r_java(src, sources, unpinned, actual):
    """Replaces, in the laid-out copy of each checked-in R.java, the ids aapt could not keep."""
    for path in glob.glob(os.path.join(src, "**/R.java"), recursive=True):
        rel = os.path.relpath(path, src)
        dest = os.path.join(sources, rel)
        if not os.path.lexists(dest):
            continue
        text, rtype, out = open(path, encoding="utf-8").read(), None, []
        for line in text.splitlines(True):
            m = re.search(r"class\s+(\w+)\s*\{", line)
            if m and m.group(1) != "R":
                rtype = m.group(1)
            m = re.search(r"static final int (\w+)\s*=\s*(?:\(int\))?\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
            if m and (rtype, m.group(1)) in unpinned and (rtype, m.group(1)) in actual:
                line = line[:m.start(2)] + "0x%08x" % actual[(rtype, m.group(1))] + line[m.end(2):]
            out.append(line)
        patched = "".join(out)
        if patched != text:
            os.remove(dest)
            open(dest, "w", encoding="utf-8").write(patched)


def read_text_symbols(path):
    found = set()
    for line in open(path):
        parts = line.split()
        if len(parts) >= 3 and parts[0] == "int" and parts[1] != "styleable":
            found.add((parts[1], parts[2]))
    return found


def aapt(manifest, res_dirs, apk, r_dir, extra_packages, assets):
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-m", "-J", r_dir, "--output-text-symbols", r_dir]
    for d in res_dirs:
        cmd += ["-S", d]
    if apk:
        cmd += ["-F", apk]
    if assets:
        cmd += ["-A", assets]
    if extra_packages:
        cmd += ["--extra-packages", ":".join(extra_packages)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")


def unpack_libraries(target):
    """Unpacks each AAR once; returns their packages and cleaned res folders."""
    def paths(name):
        f = os.path.join(target, name)
        return [p for p in open(f).read().strip().split(os.pathsep) if p] if os.path.exists(f) else []
    main = paths("libraries-main.txt")
    test = [p for p in paths("libraries-test.txt") if p not in main]
    libraries = []
    for aar, classes in [(p, "classes") for p in main] + [(p, "test-classes") for p in test]:
        if not aar.endswith(".aar"):
            continue
        name = os.path.basename(aar)[:-4]
        unpacked = os.path.join(target, "aars", name)
        if not os.path.isdir(unpacked):
            with zipfile.ZipFile(aar) as z:
                z.extractall(unpacked)
        for jar in [os.path.join(unpacked, "classes.jar")] + glob.glob(os.path.join(unpacked, "libs/*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        # Kotlin finds a library's top-level functions through its .kotlin_module
                        if (entry.endswith(".class") and not entry.startswith("META-INF/")
                                or entry.endswith(".kotlin_module")):
                            z.extract(entry, os.path.join(target, classes))
        package = None
        manifest = os.path.join(unpacked, "AndroidManifest.xml")
        if os.path.exists(manifest):
            package = ET.parse(manifest).getroot().get("package")
        res = os.path.join(unpacked, "res")
        cleaned = None
        if classes == "classes" and os.path.isdir(res) and os.listdir(res):
            cleaned = os.path.join(target, "aar-res", name)
            shutil.rmtree(cleaned, ignore_errors=True)
            clean_res(res, cleaned)
        libraries.append({"package": package, "res": cleaned})
    drop_duplicate_attrs([lib["res"] for lib in libraries if lib["res"]])
    return libraries


def clean_res(res, out):
    """Copies a library's res/ in the form aapt 1 reads: no folders for APIs past framework-res,
    no android:lStar, no <macro>, no format on android: attrs of a declare-styleable, ids and fraction dimens as <item>,
    and ids in layouts declared where they are first named (aapt 1 reads no forward @id)."""
    for folder in os.listdir(res):
        m = re.search(r"-v(\d+)(?:-|$)", folder)
        if m and int(m.group(1)) > FRAMEWORK_API:
            continue
        for f in os.listdir(os.path.join(res, folder)):
            source = os.path.join(res, folder, f)
            dest = os.path.join(out, folder, f)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copy(source, dest)
                continue
            text = open(source, encoding="utf-8").read()
            text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
            # A styleable's android:lStar (API 31) becomes an own attr; its R field keeps its name.
            if '<attr name="android:lStar"/>' in text:
                text = text.replace('<attr name="android:lStar"/>', '<attr name="lStar"/>')
                text = text.replace("<resources>", '<resources>\n    <attr name="lStar" format="float"/>', 1)
            text = re.sub(r"<macro\b.*?</macro>", "", text, flags=re.S)
            text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                          lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'<dimen name="([^"]*)">([\d.]+%)</dimen>',
                          r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
            open(dest, "w", encoding="utf-8").write(text)


def drop_duplicate_attrs(res_dirs):
    """An attr that two libraries define at top level stays with the first one only."""
    seen = set()
    for res in res_dirs:
        for values in glob.glob(os.path.join(res, "values*/*.xml")):
            text = open(values, encoding="utf-8").read()

            def keep(m):
                key = (os.path.basename(os.path.dirname(values)), m.group(2))
                if key in seen:
                    return ""
                seen.add(key)
                return m.group(0)
            # Top-level attrs only: those inside declare-styleable are references.
            parts = re.split(r"(<declare-styleable\b.*?</declare-styleable>)", text, flags=re.S)
            for i in range(0, len(parts), 2):
                parts[i] = re.sub(r'(<attr\s+name="([\w.]+)"[^>]*?(?:/>|>.*?</attr>))', keep, parts[i], flags=re.S)
            new = "".join(parts)
            if new != text:
                open(values, "w", encoding="utf-8").write(new)


def imported_r_packages(roots):
    found = set()
    for root in roots:
        for path in glob.glob(os.path.join(root, "**/*.*"), recursive=True):
            if path.endswith((".kt", ".java")):
                text = open(path, encoding="utf-8", errors="replace").read()
                found.update(re.findall(r"\b((?:[a-z_][\w]*\.)+[a-z_]\w*)\.R\b", text))
    return {p for p in found if not p.startswith(("android.", "java"))}


def camel(name, upper):
    parts = [p for p in re.split(r"_", name) if p]
    s = "".join(p[:1].upper() + p[1:] for p in parts)
    # A field keeps its first word as the id writes it, as view binding does: NetContainer stays.
    return s if upper or not parts else parts[0] + s[len(parts[0]):]


VIEW_PACKAGES = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                 "TextureView": "android.view", "ViewGroup": "android.view", "WebView": "android.webkit"}


def view_class(tag, element):
    if tag == "view":
        tag = element.get("class")
    if "." in tag:
        return tag
    return VIEW_PACKAGES.get(tag, "android.widget") + "." + tag


def write_bindings(sources, other_roots, res, gen, checked_in_r):
    wanted = set()
    for root in [sources] + other_roots:
        for path in glob.glob(os.path.join(root, "**/*.*"), recursive=True):
            if path.endswith((".kt", ".java")):
                text = open(path, encoding="utf-8", errors="replace").read()
                wanted.update(re.findall(r"\b((?:[a-z_]\w*\.)+)databinding\.(\w+Binding)\b", text))
    layouts = {}
    for path in glob.glob(os.path.join(res, "layout/*.xml")):
        name = os.path.basename(path)[:-4]
        layouts[camel(name, True) + "Binding"] = (name, path)
    todo = [(pkg.rstrip("."), cls) for pkg, cls in wanted]
    done = set()
    while todo:
        pkg, cls = todo.pop()
        if (pkg, cls) in done or cls not in layouts:
            continue
        done.add((pkg, cls))
        rel = os.path.join(pkg.replace(".", "/"), "databinding", cls + ".java")
        if os.path.exists(os.path.join(sources, rel)):
            continue
        layout, path = layouts[cls]
        r = FULL_R if pkg in checked_in_r else pkg
        java, includes = binding_source(pkg, cls, layout, path, r)
        todo += [(pkg, inc) for inc in includes]
        dest = os.path.join(gen, rel)
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        open(dest, "w", encoding="utf-8").write(java)


def binding_source(pkg, cls, layout, path, r):
    root = ET.parse(path).getroot()
    merge = root.tag == "merge"
    root_type = "android.view.View" if merge else view_class(root.tag, root)
    fields, includes, names = [], [], set()
    for element in root.iter():
        ident = element.get("{%s}id" % ANDROID_NS)
        if not ident or "/" not in ident or element.tag == "fragment":
            continue
        name = ident.split("/", 1)[1]
        field = camel(name, False)
        if field in names:
            continue
        names.add(field)
        if element.tag == "include":
            included = camel(element.get("layout").split("/", 1)[1], True) + "Binding"
            includes.append(included)
            fields.append((field, name, included, True, element is root))
        else:
            fields.append((field, name, view_class(element.tag, element), False, element is root))
    out = ["// Made by tools/resources.py from layout %s.xml." % layout,
           "package %s.databinding;" % pkg, "",
           "import android.view.LayoutInflater;", "import android.view.View;",
           "import android.view.ViewGroup;", "import androidx.viewbinding.ViewBinding;",
           "import %s.R;" % r, "",
           "public final class %s implements ViewBinding {" % cls,
           "  private final %s rootView;" % root_type]
    for field, _, ftype, _, _ in fields:
        out.append("  public final %s %s;" % (ftype, field))
    params = ", ".join(["%s rootView" % root_type] + ["%s %s" % (t, f) for f, _, t, _, _ in fields])
    out += ["", "  private %s(%s) {" % (cls, params), "    this.rootView = rootView;"]
    out += ["    this.%s = %s;" % (f, f) for f, _, _, _, _ in fields]
    out += ["  }", "", "  @Override", "  public %s getRoot() {" % root_type, "    return rootView;", "  }", ""]
    if merge:
        out += ["  public static %s inflate(LayoutInflater inflater, ViewGroup parent) {" % cls,
                "    inflater.inflate(R.layout.%s, parent);" % layout,
                "    return bind(parent);", "  }", ""]
    else:
        out += ["  public static %s inflate(LayoutInflater inflater) {" % cls,
                "    return inflate(inflater, null, false);", "  }", "",
                "  public static %s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {" % cls,
                "    View root = inflater.inflate(R.layout.%s, parent, false);" % layout,
                "    if (attachToParent) {", "      parent.addView(root);", "    }",
                "    return bind(root);", "  }", ""]
    out += ["  public static %s bind(View rootView) {" % cls]
    args = []
    for field, name, ftype, include, is_root in fields:
        if is_root:
            args.append("(%s) rootView" % ftype)
            continue
        out.append("    View %sView = rootView.findViewById(R.id.%s);" % (field, name))
        out.append('    if (%sView == null) {' % field)
        out.append('      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.%s));' % name)
        out.append("    }")
        args.append("%s.bind(%sView)" % (ftype, field) if include else "(%s) %sView" % (ftype, field))
    out.append("    return new %s(%s);" % (cls, ", ".join(["(%s) rootView" % root_type] + args)))
    out += ["  }", "}", ""]
    return "\n".join(out), includes


ROUTE = re.compile(r'@Route\(\s*path\s*=\s*"([^"]+)"(?:\s*,\s*group\s*=\s*"([^"]+)")?[^)]*\)'
                   r'(?:\s*@\w+(?:\([^)]*\))?)*\s*(?:(?:public|open|final|abstract|internal)\s+)*'
                   r'(?:class|object)\s+(\w+)([^{]*)')


def write_route_tables(sources, gen):
    """The route tables of ARouter's annotation processor: *Activity and *Fragment classes are
    pages, the other @Route classes providers, found under the interface they implement."""
    groups, providers, paths = {}, [], {}
    for path in sorted(glob.glob(os.path.join(sources, "**/*.*"), recursive=True)):
        if not path.endswith((".kt", ".java")):
            continue
        text = open(path, encoding="utf-8").read()
        package = re.search(r"^\s*package\s+([\w.]+)", text, re.M).group(1)
        imports = dict((i.rsplit(".", 1)[1], i) for i in re.findall(r"^\s*import\s+([\w.]+)", text, re.M))
        for route, group, cls, header in ROUTE.findall(text):
            supertype = (re.findall(r"(?::|implements)\s*([\w.]+)", header) or [cls])[0]
            if route in paths:
                sys.exit("route %s is declared by %s and %s" % (route, paths[route], cls))
            paths[route] = cls
            kind = "ACTIVITY" if cls.endswith("Activity") else "FRAGMENT" if cls.endswith("Fragment") else "PROVIDER"
            group = group or route.split("/")[1]
            meta = 'RouteMeta.build(RouteType.%s, %s.%s.class, "%s", "%s", null, -1, -2147483648)' % (
                kind, package, cls, route, group)
            groups.setdefault(group, []).append('    atlas.put("%s", %s);' % (route, meta))
            if kind == "PROVIDER":
                interface = imports.get(supertype, supertype if "." in supertype else package + "." + supertype)
                providers.append('    providers.put("%s", %s);' % (interface, meta))
    out = os.path.join(gen, "com/alibaba/android/arouter/routes")
    os.makedirs(out, exist_ok=True)
    head = ("// Made by tools/resources.py from the @Route classes in the build.\n"
            "package com.alibaba.android.arouter.routes;\n\n"
            "import com.alibaba.android.arouter.facade.enums.RouteType;\n"
            "import com.alibaba.android.arouter.facade.model.RouteMeta;\n"
            "import com.alibaba.android.arouter.facade.template.*;\n"
            "import java.util.Map;\n\n")

    def write(name, interface, signature, lines):
        with open(os.path.join(out, name + ".java"), "w") as f:
          f.write(head + "public class %s implements %s {\n  @Override\n  public void loadInto(%s) {\n%s\n  }\n}\n"
                  % (name, interface, signature, "\n".join(lines)))
    for group, lines in groups.items():
        write("ARouter$$Group$$" + group, "IRouteGroup", "Map<String, RouteMeta> atlas", lines)
    write("ARouter$$Root$$app", "IRouteRoot", "Map<String, Class<? extends IRouteGroup>> routes",
          ['    routes.put("%s", ARouter$$Group$$%s.class);' % (g, g) for g in groups])
    write("ARouter$$Providers$$app", "IProviderGroup", "Map<String, RouteMeta> providers", providers)


if __name__ == "__main__":
    main()
