#!/usr/bin/env python3
"""Rewrites pom.xml's pending list: every source under src/main/java and stubs/ that does not compile
together with the rest (a file with errors, and every file that names a class of one) is excluded.
Run from the project root: python3 .ci/update-pending.py"""
import collections, os, re, subprocess, sys, tempfile, time

T0 = time.time()
tmp = tempfile.mkdtemp()
cpfile = os.path.join(tmp, "cp.txt")
subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", f"-Dmdep.outputFile={cpfile}"], check=True)
classpath = open(cpfile).read().strip()
print("classpath", time.time() - T0, file=sys.stderr)
roots = ["src/main/java", "stubs"]
sources = []
for root in roots:
    for d, dirs, names in os.walk(root):
        sources += [os.path.join(d, n) for n in names if n.endswith(".java")]

def errors_of(files, extra_cp="", dest="out"):
    t = time.time()
    with open(os.path.join(tmp, "sources.txt"), "w") as f:
        f.write("\n".join(files))
    out = subprocess.run(["javac", "-d", os.path.join(tmp, dest), "-cp", classpath + extra_cp, "-proc:none", "-nowarn",
                          "-encoding", "UTF-8", "-XDrawDiagnostics", "-Xmaxerrs", "1000000",
                          "-sourcepath", os.path.join(tmp, "none"), "@" + os.path.join(tmp, "sources.txt")],
                         capture_output=True, text=True).stderr
    print(f"javac on {len(files)} files: {time.time() - t:.0f} s", file=sys.stderr)
    return {os.path.basename(m.group(1)) for m in re.finditer(r"^(\S+\.java):\d+:\d+: compiler\.err\.", out, re.M)}

declares, names = collections.defaultdict(set), {}
for s in sources:
    text = open(s, encoding="utf-8", errors="replace").read()
    text = re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\])*"', " ", text, flags=re.S)
    depth = 0
    for m in re.finditer(r"[{}]|\b(?:class|interface|enum|record)\s+([A-Za-z_$][\w$]*)", text):
        if m.group(0) == "{":
            depth += 1
        elif m.group(0) == "}":
            depth -= 1
        elif depth == 0:
            declares[m.group(1)].add(s)  # top-level types only: a nested one is named through its outer class
    names[s] = set(re.findall(r"(?<![.\w$])[A-Z][\w$]*", text))  # a name after a dot is a member or nested type
users = collections.defaultdict(set)
for s in sources:
    for n in names[s]:
        for d in declares.get(n, ()):
            if d != s:
                users[d].add(s)
keep = set(sources)
errs = errors_of(sorted(keep))
bad = {s for s in keep if os.path.basename(s) in errs}
while bad:
    todo = list(bad)
    while todo:
        s = todo.pop()
        if s in keep:
            keep.discard(s)
            todo += users[s]
    errs = errors_of(sorted(keep))
    bad = {s for s in keep if os.path.basename(s) in errs}
out = sorted(s for s in sources if s not in keep)
# tests that name a pending class wait too
tests = []
for d, dirs, ns in os.walk("src/test/java"):
    tests += [os.path.join(d, n) for n in ns if n.endswith(".java")]
errors_of(sorted(keep), dest="main")
tkeep = set(tests)
while tkeep:
    errs = errors_of(sorted(tkeep), os.pathsep + os.path.join(tmp, "main"), "test")
    tbad = {s for s in tkeep if os.path.basename(s) in errs}
    if not tbad:
        break
    tkeep -= tbad
    tkeep = {s for s in tkeep if not any(os.path.basename(b)[:-5] in open(s).read() for b in tbad)}
tout = sorted(s for s in tests if s not in tkeep)
pom = open("pom.xml").read()
lines = "".join(f"            <exclude>{os.path.relpath(s, s.split(os.sep)[0] if s.startswith('stubs') else 'src/main/java')}</exclude>\n" for s in out)
pom = re.sub(r"(<!-- PENDING-BEGIN -->\n).*?(\s*<!-- PENDING-END -->)", lambda m: m.group(1) + lines.rstrip("\n") + m.group(2), pom, flags=re.S)
tlines = "".join(f"            <testExclude>{os.path.relpath(s, 'src/test/java')}</testExclude>\n" for s in tout)
pom = re.sub(r"(<!-- PENDING-TESTS-BEGIN -->\n).*?(\s*<!-- PENDING-TESTS-END -->)", lambda m: m.group(1) + tlines.rstrip("\n") + m.group(2), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"{len(tkeep)} of {len(tests)} test sources in the build")
first = sum(1 for s in sources if s.startswith("src/main/java"))
print(f"{len(keep)} of {len(sources)} sources in the build; {len(out)} pending")
