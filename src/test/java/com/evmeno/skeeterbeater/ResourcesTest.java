/*
 * Scans the main sources for R.type.name references and checks each one against the app's
 * resources through reflection on the generated R class. A reference passes only when the id held
 * in its R field resolves to a resource of the same type and entry name.
 */
package com.evmeno.skeeterbeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

  /** Every R.type.name in the main code resolves, under its id in R.java, to a resource of that name. */
  @Test
  public void eachResourceTheCodeNamesHasItsRJavaId() throws Exception {
    Set<String> named = new TreeSet<String>();
    Pattern reference = Pattern.compile("\\bR\\.(\\w+)\\.(\\w+)");
    try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
      for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
        // R.java itself declares every field, so it is skipped to collect only the names the code
        // uses.
        if (file.endsWith("R.java")) {
          continue;
        }
        Matcher matcher = reference.matcher(read(file));
        while (matcher.find()) {
          named.add(matcher.group(1) + "/" + matcher.group(2));
        }
      }
    }
    // The relative path only finds files when the test runs from the module root; this floor fails
    // the test instead of letting it pass on an empty scan.
    assertTrue(named.size() > 30);
    Resources resources = RuntimeEnvironment.getApplication().getResources();
    for (String resource : named) {
      String[] parts = resource.split("/");
      // Resource types are nested classes, reached by their binary name R$type.
      Class<?> type = Class.forName("com.evmeno.skeeterbeater.R$" + parts[0]);
      int id = type.getField(parts[1]).getInt(null);
      assertEquals(resource, parts[0] + "/" + resources.getResourceEntryName(id), parts[0] + "/" + parts[1]);
      assertEquals(resource, parts[0], resources.getResourceTypeName(id));
    }
  }

  private static String read(Path pFile) throws IOException {
    return new String(Files.readAllBytes(pFile), "UTF-8");
  }
}
