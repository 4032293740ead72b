// Runs in generate-sources (gmavenplus). Maven puts no AAR on a class path: each AAR is unpacked
// under target/aars and its Maven artifact pointed at one jar of its classes (libs/*.jar merged in).
// Then Debian's aapt packages the app's and the libraries' resources into target/resources.ap_ and
// writes the libraries' R classes; Robolectric finds them through test_config.properties.
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def main = new File(project.basedir, 'src/main')
def resDirs = [new File(main, 'res')]
def packages = []

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory }.each { e ->
            def f = new File(dir, e.name)
            f.parentFile.mkdirs()
            f.bytes = z.getInputStream(e).bytes
        }
    }
}

project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aars/${a.groupId}-${a.artifactId}")
    def jar = new File(dir, 'all-classes.jar')
    if (!jar.exists()) {
        unzip(a.file, dir)
        def seen = [] as Set
        new ZipOutputStream(new FileOutputStream(jar)).withCloseable { out ->
            def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.toList() ?: [])
            jars.findAll { it.name.endsWith('.jar') && it.exists() }.each { j ->
                new ZipFile(j).withCloseable { z ->
                    z.entries().findAll { !it.directory && seen.add(it.name) }.each { e ->
                        out.putNextEntry(new ZipEntry(e.name))
                        out << z.getInputStream(e)
                        out.closeEntry()
                    }
                }
            }
        }
        // aapt v1 with the API 29 framework knows neither newer resource folders, <id> nor android:lStar.
        def res = new File(dir, 'res')
        if (res.directory) res.eachDirMatch(~/.*-v(3\d|[4-9]\d)(-.*)?/) { it.deleteDir() }
        if (res.directory) res.eachFileRecurse { f ->
            if (f.name.endsWith('.xml')) {
                def text = f.text
                def fixed = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    .replaceAll(/<attr name="android:lStar"\s*\/>/, '').replaceAll(/android:lStar="[^"]*"/, '')
                if (fixed != text) f.text = fixed
            }
        }
    }
    def handler = new DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    a.artifactHandler = handler
    a.file = jar
    def res = new File(dir, 'res')
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (res.list()?.length && manifest.exists()) {
        resDirs << res
        packages << (manifest.text =~ /package="([^"]+)"/)[0][1]
    }
}

def gen = new File(target, 'generated-sources/r')
gen.deleteDir()
gen.mkdirs()
def apk = new File(target, 'resources.ap_')
def command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', new File(main, 'AndroidManifest.xml').path,
               '-I', '/usr/share/android-framework-res/framework-res.apk',
               '--extra-packages', packages.unique().join(':'), '-J', gen.path, '-F', apk.path]
resDirs.each { command += ['-S', it.path] }
def process = command.execute()
process.consumeProcessOutput(System.out, System.err)
if (process.waitFor() != 0) throw new RuntimeException('aapt failed')
// The app's own R.java is a source file whose ids public.xml pins; the generated copy goes.
new File(gen, 'com/cydemex/biblitoheek/R.java').delete()
// androidx.core reads the framework's lStar attribute under this name; API 29 has none.
gen.eachFileRecurse { f ->
    if (f.name == 'R.java' && f.text.contains('ColorStateListItem_lStar')) {
        f.text = f.text.replaceFirst(/(public static (final )?int ColorStateListItem_lStar\s*=\s*\w+;)/,
            '$1 public static int ColorStateListItem_android_lStar = ColorStateListItem_lStar;')
    }
}
project.addCompileSourceRoot(gen.path)

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(main, 'AndroidManifest.xml').absolutePath}
android_merged_resources=${new File(main, 'res').absolutePath}
android_merged_assets=${new File(main, 'assets').absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=com.cydemex.biblitoheek
"""
