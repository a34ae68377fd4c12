#!/usr/bin/env python3
"""Stage the sources that the build compiles: every file under src/main/java and stubs/*/,
less the paths listed in the pom's exclude list (each a file or a folder, relative to the
project root), linked into one source tree.
usage: stage-sources.py <basedir> <outdir> [excluded path ...]"""
import os, shutil, sys
base, out, excluded = sys.argv[1], sys.argv[2], [e.strip().rstrip('/') for e in sys.argv[3:] if e.strip()]
shutil.rmtree(out, ignore_errors=True)
roots = [os.path.join(base, 'src/main/java')]
stubs = os.path.join(base, 'stubs')
if os.path.isdir(stubs):
    roots += [os.path.join(stubs, d) for d in sorted(os.listdir(stubs)) if os.path.isdir(os.path.join(stubs, d))]
n = skipped = 0
for root in roots:
    for d, _, files in os.walk(root):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            src = os.path.join(d, f)
            rel = os.path.relpath(src, base)
            if any(rel == e or rel.startswith(e + '/') for e in excluded):
                skipped += 1
                continue
            dst = os.path.join(out, os.path.relpath(src, root))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if os.path.exists(dst):
                sys.exit(f'stage-sources: {rel} clashes with another source at the same path')
            os.symlink(src, dst)
            n += 1
print(f'stage-sources: {n} files staged, {skipped} excluded')
