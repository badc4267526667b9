"""Makes library resources readable by aapt 10: an attr named twice in one declare-styleable is kept once, a styleable does not redefine
an android: attr, a fraction dimen becomes a size,
and a layout that refers to an id before it is declared declares it there."""
import re, sys, pathlib
for f in pathlib.Path(sys.argv[1]).rglob('*.xml'):
    s = f.read_text(encoding='utf-8')
    t = s
    if f.parent.name.startswith('values'):
        def dedupe(m):
            seen = set()
            def one(a):
                n = a.group(1)
                if n in seen:
                    return ''
                seen.add(n)
                return a.group(0)
            return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(/>|>.*?</attr>)', one, m.group(0), flags=re.S)
        t = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, t, flags=re.S)
        # android: attrs are the framework's own: a styleable only names them
        t = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', t)
        # aapt 10 has no fraction dimens (material's m3 corner sizes): a plain size in their place
        t = re.sub(r'(<dimen name="[^"]+">)(\d+)%(</dimen>)', r'\g<1>\2dp\3', t)
    elif f.parent.name.startswith('layout'):
        t = t.replace('"@id/', '"@+id/')
    if t != s:
        f.write_text(t, encoding='utf-8')
