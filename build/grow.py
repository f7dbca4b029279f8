#!/usr/bin/env python3
"""Finds the largest set of src/main/java files that compile together: compiles every file (less
build/out-of-build.txt), drops each file that has an error, and again until the build passes.
Writes the files that are left to build/in-build.txt. Run from the project's root."""
import os, re, subprocess, sys
bd = sys.argv[1] if len(sys.argv) > 1 else 'target/grow'
root = 'src/main/java'
out = set(l.strip() for l in open('build/out-of-build.txt') if l.strip())
files = set()
for d, _, fs in os.walk(root):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            p = os.path.relpath(os.path.join(d, f), root)
            if p not in out:
                files.add(p)
dropped = set(l.strip() for l in open(sys.argv[2])) if len(sys.argv) > 2 else set()
files -= dropped
while True:
    open(bd + '-list.txt', 'w').write('\n'.join(sorted(files)) + '\n')
    r = subprocess.run(['mvn', '-B', '-q', 'compile', '-Dbuild.dir=' + bd, '-Dstyle.color=never',
                        '-Din.build.list=' + os.path.abspath(bd + '-list.txt')], capture_output=True, text=True)
    log = r.stdout + r.stderr
    if r.returncode == 0:
        break
    bad = set(re.findall(r'staged-java/([^\s:]+\.(?:kt|java))', log)) & files
    if not bad:
        print(log[-3000:]); sys.exit(1)
    files -= bad
    dropped |= bad
    print(f'dropped {len(bad)}, left {len(files)}', flush=True)
open('build/in-build.txt', 'w').write('\n'.join(sorted(files)) + '\n')
open(bd + '-dropped.txt', 'w').write('\n'.join(sorted(dropped)) + '\n')
print(f'{len(files)} files compile')
