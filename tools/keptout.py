#!/usr/bin/env python3
"""Brings first-commit files into the build: takes them off the pom's kept-out list.

Usage: tools/keptout.py bring PATH...   (paths relative to src/main/java: files or folders)
       tools/keptout.py list            (each kept-out file, one a line)
The list in the pom names whole folders where no file of the folder is in the build, and new files
(not of the first commit) that wait for a kept-out class, each by its path.
"""
import os
import re
import subprocess
import sys

POM = "pom.xml"
SRC = "src/main/java"


def first_commit_files():
    first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"],
                           capture_output=True, text=True, check=True).stdout.split()[-1]
    names = subprocess.run(["git", "ls-tree", "-r", "--name-only", first, SRC],
                           capture_output=True, text=True, check=True).stdout.split()
    return [n[len(SRC) + 1:] for n in names]


def under(path, entry):
    return path == entry or path.startswith(entry + "/")


def main():
    pom = open(POM).read()
    m = re.search(r"(<kept.out>)(.*?)(\s*</kept.out>)", pom, re.S)
    entries = m.group(2).split()
    first = first_commit_files()
    out = {f for f in first if any(under(f, e) for e in entries)}
    if sys.argv[1] == "list":
        print("\n".join(sorted(out)))
        return
    for p in sys.argv[2:]:
        out = {f for f in out if not under(f, p.rstrip("/"))}
    # Every file now under src/main/java that is not kept out is in the build.
    current = []
    for root, _, files in os.walk(SRC):
        current += [os.path.relpath(os.path.join(root, f), SRC) for f in files]
    inside = [f for f in current if f not in out]
    listed = set()
    for f in out:
        parts = f.split("/")
        entry = f
        for i in range(1, len(parts)):
            d = "/".join(parts[:i])
            if not any(under(g, d) for g in inside):
                entry = d
                break
        listed.add(entry)
    # A new file that waits for a kept-out class stays listed by its own path.
    listed |= {e for e in entries if e not in first and os.path.isfile(os.path.join(SRC, e))
               and not any(under(e, p.rstrip("/")) for p in sys.argv[2:])}
    text = "".join("\n      " + e for e in sorted(listed))
    open(POM, "w").write(pom[:m.start(2)] + text + pom[m.end(2):])


if __name__ == "__main__":
    main()
