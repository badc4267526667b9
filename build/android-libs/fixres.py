"""Makes library resources readable by aapt 10 (an attr named twice in one declare-styleable is kept once, a styleable does
not redefine an android: attr, a fraction dimen becomes a size, a layout that refers to an id before it is declared declares
it there), and with --r puts back into the generated R classes the API 31 attr that aapt 10 cannot link."""
import re, sys, pathlib


def fix_library_res(res_dir):
    for f in pathlib.Path(res_dir).rglob('*.xml'):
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
            t = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', t)
            t = re.sub(r'(<dimen name="[^"]+">)(\d+)%(</dimen>)', r'\g<1>\2dp\3', t)
        elif f.parent.name.startswith('layout'):
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            f.write_text(t, encoding='utf-8')


def restore_lstar(r_dir):
    # androidx.core reads ColorStateListItem_android_lStar (0x01010647); the runtime (SDK 35) knows the attr.
    for p in pathlib.Path(r_dir).rglob('R.java'):
        s = p.read_text(encoding='utf-8')
        m = re.search(r'int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f, (0x7f[0-9a-f]+), (0x7f[0-9a-f]+)\s*\};', s)
        if not m:
            continue
        s = s.replace(m.group(0), 'int[] ColorStateListItem = {0x010101a5, 0x0101031f, 0x01010647, %s, %s};' % m.groups())
        s = s.replace('ColorStateListItem_alpha = 2;', 'ColorStateListItem_alpha = 3;').replace(
            'ColorStateListItem_lStar = 3;',
            'ColorStateListItem_lStar = 4;\n        public static final int ColorStateListItem_android_lStar = 2;')
        p.write_text(s, encoding='utf-8')


if __name__ == '__main__':
    if sys.argv[1] == '--r':
        restore_lstar(sys.argv[2])
    else:
        fix_library_res(sys.argv[1])
