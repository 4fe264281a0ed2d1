#!/usr/bin/env python3
"""Rewrites the list of files kept out of the build in pom.xml, from a list of the files that compile.

Usage: python3 .ci/excludes.py target/gaps/buildable.txt [TESTS_OUT]
The buildable list comes from `../shared/gaps --buildable 001_aspose/src/main/java 002_pdf/src/main/java`.
A package with no file in the build is listed as a whole (pkg/*.java), others file by file.
TESTS_OUT lists the test files that can't compile yet because the classes they test are still out.
"""
import os, re, sys, collections

ROOTS = ["001_aspose/src/main/java", "002_pdf/src/main/java"]

def main():
    top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    os.chdir(top)
    inside = {l.strip().lstrip("./") for l in open(sys.argv[1]) if l.strip()}
    bydir = collections.defaultdict(list)
    for r in ROOTS:
        for dp, _, fn in os.walk(r):
            for f in fn:
                if f.endswith(".java"):
                    bydir[(r, os.path.relpath(dp, r))].append(f)
    lines = []
    count = 0
    for (r, d), fs in sorted(bydir.items()):
        out = sorted(f for f in fs if os.path.join(r, d, f) not in inside)
        count += len(out)
        if not out:
            continue
        if len(out) == len(fs):
            lines.append(f"<exclude>{d}/*.java</exclude>")
        else:
            lines.extend(f"<exclude>{d}/{f}</exclude>" for f in out)
    pom = open("pom.xml").read()
    body = "\n".join("                        " + l for l in lines)
    pom = re.sub(r"(<!-- out:begin[^>]*-->).*?(\n\s*<!-- out:end -->)",
                 lambda m: m.group(1) + "\n" + body + m.group(2), pom, flags=re.S)
    pom = re.sub(r"<!-- out:begin[^>]*-->", f"<!-- out:begin ({count} files out) -->", pom)
    tests = [l.strip() for l in open(sys.argv[2]) if l.strip()] if len(sys.argv) > 2 else []
    tbody = "\n".join("                        <exclude>" + t.split("/src/test/java/", 1)[1] + "</exclude>" for t in sorted(tests))
    pom = re.sub(r"(<!-- tests-out:begin -->).*?(\n\s*<!-- tests-out:end -->)",
                 lambda m: m.group(1) + ("\n" + tbody if tbody else "") + m.group(2), pom, flags=re.S)
    open("pom.xml", "w").write(pom)
    total = sum(len(v) for v in bydir.values())
    print(f"{total - count} of {total} files in the build, {count} out")

if __name__ == "__main__":
    main()
