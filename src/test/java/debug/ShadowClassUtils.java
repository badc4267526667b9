package debug;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of ARouter's start: on a phone ARouter finds the route classes (ARouter$$Root$$..., ARouter$$Group$$...)
 * by reading the APK's dex files; under Robolectric there are none, so the classes of the package are listed from the
 * class path instead. Registered for every test in robolectric.properties.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {
  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
    Set<String> names = new HashSet<>();
    String folder = packageName.replace('.', '/');
    java.util.List<URL> urls = java.util.Collections.list(ShadowClassUtils.class.getClassLoader().getResources(folder));
    // ARouter's own routes (its interceptor service) sit in its jar, which has no folder entries for getResources to find
    URL own = ShadowClassUtils.class.getClassLoader().getResource(ClassUtils.class.getName().replace('.', '/') + ".class");
    if (own != null && "jar".equals(own.getProtocol())) urls.add(own);
    for (URL url : urls) {
      if ("file".equals(url.getProtocol())) {
        File[] files = new File(url.getPath()).listFiles();
        if (files == null) continue;
        for (File f : files) {
          if (f.getName().endsWith(".class")) names.add(packageName + "." + f.getName().replace(".class", ""));
        }
      } else if ("jar".equals(url.getProtocol())) {
        JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
          String n = e.nextElement().getName();
          if (n.startsWith(folder + "/") && n.endsWith(".class") && n.indexOf('/', folder.length() + 1) < 0) {
            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
          }
        }
      }
    }
    return names;
  }
}
