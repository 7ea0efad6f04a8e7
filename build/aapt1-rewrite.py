"""Rewrites aapt2-era syntax in a library's res/ folder so that aapt 1 (API 29) links it."""
import os, re, sys

root = sys.argv[1]
ids = set()
for d, _, files in os.walk(root):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(d, f)
        s = open(p, encoding='utf-8').read()
        ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', s))
        if os.path.basename(d).startswith('values'):
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
            t = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)
if ids:
    os.makedirs(os.path.join(root, 'values'), exist_ok=True)
    with open(os.path.join(root, 'values', 'aapt1-ids.xml'), 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            out.write(f'    <item type="id" name="{i}"/>\n')
        out.write('</resources>\n')
