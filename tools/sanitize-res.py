#!/usr/bin/env python3
"""Copies AAR resource folders into a form that Debian's aapt (framework attributes up to API 29, no <macro>) reads:
<id> tags become <item type="id">, @macro/ references take the macro's value, framework attributes that aapt
doesn't know are dropped, android: attributes re-declared with a format lose the format, styleable entries for newer framework attributes
keep their R fields through local attributes, and ids are declared where first used."""
import os, re, shutil, subprocess, sys

framework, out, dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
known = set(re.findall(r'android:attr/([A-Za-z0-9_]+)', dump))
macro_def = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)
macros = {}
for d in dirs:
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith('.xml') and '/values' in root:
                macros.update(macro_def.findall(open(os.path.join(root, f), encoding='utf-8').read()))

newer = set()

def unknown(name):
    return name not in known

def fix(text, values):
    if not values:
        text = text.replace('"@id/', '"@+id/')  # aapt wants an id declared before it is referred to
    text = macro_def.sub('', text)
    text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)).strip(), text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    # framework attributes newer than aapt knows: XML attributes, style items and styleable entries
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>', lambda m: '' if unknown(m.group(1)) else m.group(0), text, flags=re.S)
    # styleable entries keep their R field (Styleable_android_X) through a local attribute of that name
    def local(m):
        if not unknown(m.group(1)):
            return m.group(0)
        newer.add(m.group(1))
        return '<attr name="android_%s"/>' % m.group(1)
    return re.sub(r'<attr name="android:([A-Za-z0-9_]+)"\s*/>', local, text)

for i, d in enumerate(dirs):
    dest = os.path.join(out, '%03d' % i)
    shutil.rmtree(dest, ignore_errors=True)
    for root, _, files in os.walk(d):
        qual = os.path.basename(root)
        m = re.search(r'-v(\d+)$', qual)
        if m and int(m.group(1)) > 29:
            continue  # resources for platforms newer than aapt's framework
        target = os.path.join(dest, os.path.relpath(root, d))
        os.makedirs(target, exist_ok=True)
        for f in files:
            src = os.path.join(root, f)
            if f.endswith('.xml'):
                open(os.path.join(target, f), 'w', encoding='utf-8').write(fix(open(src, encoding='utf-8').read(), qual.startswith('values')))
            else:
                shutil.copy(src, target)

os.makedirs(os.path.join(out, 'newer', 'values'), exist_ok=True)
with open(os.path.join(out, 'newer', 'values', 'attrs.xml'), 'w') as f:
    f.write('<resources>\n' + ''.join('  <attr name="android_%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' % n
                                    for n in sorted(newer)) + '</resources>\n')
