#!/bin/sh
# 個人用アクセス情報管理 (PersonalAccessInfoManager): Linux counterpart of the personacsmanager.bat launcher.
# Started from the project (after the build), it lays out the install folder PAIM_HOME (default: ~/paim) on first use,
# with the file names the program forms, and starts the launcher copied there as personacsmanager\batch\personacsmanager.bat,
# the launcher that the program's start-up check reads.
here=$(cd "$(dirname "$0")" && pwd)
if [ ! -d "$here/personacsmanager\\jar" ]; then
  root=${PAIM_HOME:-$HOME/paim}
  if [ ! -f "$root/personacsmanager\\batch\\personacsmanager.bat" ]; then
    [ -f "$here/004_window/target/personacsmanager.jar" ] || { echo "Build first: mvn -B package -DskipTests" >&2; exit 1; }
    mkdir -p "$root/personacsmanager\\jar" "$root/lib" "$root/stubs" "$root/keys" "$root/data" "$root/out" "$root/backup" "$root/log" || exit 1
    res="$here/003_adapter/src/main/resources"
    cp "$here/004_window/target/personacsmanager.jar" "$root/personacsmanager\\jar\\personacsmanager.jar"
    cp "$here/004_window/target/lib/"* "$root/lib/"
    cp "$here/stubs/"* "$root/stubs/"
    cp "$res/paim.properties" "$root/prop\\paim.properties"
    cp "$res/latest.txt" "$root/data\\\\latest.txt"
    cp "$0" "$root/personacsmanager\\batch\\personacsmanager.bat"
  fi
  exec sh "$root/personacsmanager\\batch\\personacsmanager.bat" "$@"
fi
# the laid-out launcher: the program's own jar before 001's classes (in lib), stand-ins of Windows commands on PATH;
# files in Windows-31J as on a Japanese Windows, console messages in UTF-8
cd "$here/personacsmanager\\jar" || exit 1
PATH="$here/stubs:$PATH" LANG=C.UTF-8 exec java -Dfile.encoding=Windows-31J -Dsun.stdout.encoding=UTF-8 -Dsun.stderr.encoding=UTF-8 \
  -cp "$here/personacsmanager\\jar\\personacsmanager.jar:$here/lib/*" window.MainWindow "$@"
