#!/usr/bin/env python3
"""Makes the Android parts of the Maven build (generate-sources; BUILD-NOTES.md).

- unpacks each AAR that target/aars.txt lists, its classes (classes.jar, libs/*.jar) into
  target/classes, where javac, kotlinc and surefire find them;
- rewrites the AAPT2-only constructs of the libraries' res for Debian's aapt v1;
- runs aapt over src/main/res and the libraries' res: target/generated-sources/r/.../R.java,
  target/R.txt and target/resources.ap_ (read by Robolectric);
- writes each library's R class with the names of its own R.txt and the app's values.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
AARS = os.path.join(TARGET, 'aar')
CLASSES = os.path.join(TARGET, 'classes')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src', 'main', 'res')
APP_PACKAGE = 'quavomex.booru.hub'

ANDROID_ALL = os.path.expanduser(
    '~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/'
    'android-all-15-robolectric-14663667-2.jar')
# attributes and colours that framework-res (API 29) lacks (android:lStar,
# @android:color/system_*) go into a stub package at their SDK 35 ids
STUB_TYPES = ('attr', 'color')


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(AARS, name)
    stamp = os.path.join(out, '.unpacked')
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        fix_res(os.path.join(out, 'res'))
        open(stamp, 'w').close()
    jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    # kotlinc finds top-level functions through the .kotlin_module files
                    if (entry.endswith('.class') and not entry.startswith('META-INF/')) \
                            or entry.endswith('.kotlin_module'):
                        z.extract(entry, CLASSES)
    return out


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def fix_res(res):
    if not os.path.isdir(res):
        return
    for nav in glob.glob(os.path.join(res, 'navigation*')):
        shutil.rmtree(nav)
    macros = {}
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    for path in files:
        with open(path, encoding='utf-8') as f:
            text = f.read()
        for m in MACRO.finditer(text):
            macros[m.group(1)] = m.group(2).strip()
    for path in files:
        with open(path, encoding='utf-8') as f:
            text = f.read()
        new = MACRO.sub('', text)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        folder = os.path.basename(os.path.dirname(path))
        if folder.startswith('values'):
            new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                         r'<item type="dimen" name="\1">\2</item>', new)
            new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', fix_styleable, new, flags=re.S)
        else:
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def fix_styleable(m):
    seen = set()

    def attr(a):
        name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        text = a.group(0)
        if name.startswith('android:'):
            text = re.sub(r'\s+format="[^"]*"', '', text)
        return text

    return re.sub(r'<attr\b([^>]*?)(?:/>|>.*?</attr>)', attr, m.group(0), flags=re.S)


def framework_stub():
    out = os.path.join(TARGET, 'framework-stub')
    apk = os.path.join(out, 'stub.apk')
    if os.path.exists(apk):
        return apk
    values = os.path.join(out, 'res', 'values')
    os.makedirs(values, exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK],
                          capture_output=True, text=True).stdout
    known = set(re.findall(r'spec resource 0x\w+ android:(\w+/\w+):', dump))
    for type_ in STUB_TYPES:
        javap = subprocess.run(['javap', '-constants', '-cp', ANDROID_ALL, 'android.R$' + type_],
                               check=True, capture_output=True, text=True).stdout
        for name, rid in re.findall(r'int (\w+) = (\d+);', javap):
            rid = int(rid)
            if type_ + '/' + name in known:
                continue
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (type_, name, rid))
            if type_ == 'attr':
                lines.append('  <attr name="%s" format="float"/>' % name)
            else:
                lines.append('  <color name="%s">#ff000000</color>' % name)
    lines.append('</resources>')
    with open(os.path.join(values, 'public.xml'), 'w') as f:
        f.write('\n'.join(lines) + '\n')
    with open(os.path.join(out, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    subprocess.run(['aapt', 'package', '-f', '-x', '-M', os.path.join(out, 'AndroidManifest.xml'),
                    '-S', os.path.join(out, 'res'), '-F', apk], check=True)
    return apk


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.strip().split(' ', 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(package, names, app):
    types = {}
    for (type_, name) in names:
        if (type_, name) in app:
            types.setdefault(type_, []).append((name,) + app[(type_, name)])
    folder = os.path.join(GEN, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    out = ['package %s;' % package, '', 'public final class R {']
    for type_ in sorted(types):
        out.append('  public static final class %s {' % type_)
        for name, kind, value in sorted(types[type_]):
            if kind == 'int[]':
                out.append('    public static int[] %s = new int[] %s;' % (name, value))
            else:
                out.append('    public static int %s = %s;' % (name, value))
        out.append('  }')
    out.append('}')
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('\n'.join(out) + '\n')


def main():
    with open(os.path.join(TARGET, 'aars.txt')) as f:
        aars = [p for p in f.read().strip().split(os.pathsep) if p.endswith('.aar')]
    os.makedirs(CLASSES, exist_ok=True)
    libs = [unpack(aar) for aar in aars]
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    symbols = os.path.join(TARGET, 'symbols')
    os.makedirs(symbols, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST,
               '-I', FRAMEWORK, '-I', framework_stub(), '-S', APP_RES]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')):
            command += ['-S', os.path.join(lib, 'res')]
    command += ['-J', GEN, '--output-text-symbols', symbols,
                '-F', os.path.join(TARGET, 'resources.ap_')]
    result = subprocess.run(command, capture_output=True, text=True)
    # aapt warns for every use of a stub attribute ("Package not found"); only the rest is shown
    for line in (result.stdout + result.stderr).splitlines():
        if 'Package not found' not in line and 'ResourceType W' not in line:
            print(line)
    if result.returncode != 0:
        sys.exit(result.returncode)
    app = read_symbols(os.path.join(symbols, 'R.txt'))
    packages = {}
    for lib in libs:
        r_txt = os.path.join(lib, 'R.txt')
        manifest = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(r_txt) or not os.path.exists(manifest):
            continue
        with open(manifest, encoding='utf-8') as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package == APP_PACKAGE:
            continue
        packages.setdefault(package, set()).update(read_symbols(r_txt).keys())
    for package, names in packages.items():
        write_library_r(package, names, app)


if __name__ == '__main__':
    main()
