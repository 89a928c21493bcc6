/*
 * Uses reflection to check that every constant in each nested class of R shares the top byte 0x7f
 * and one type byte per class, that no two classes share a type byte, and that no id repeats.
 */
package com.lorbelix.geography24651;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsLieInThePackageWithOneTypeByteEachAndNeverRepeat() throws Exception {
        assertEquals(0x7f0b001c, R.layout.activity_main);
        Set<Integer> types = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getDeclaredFields();
            assertTrue(type.getSimpleName(), fields.length > 0);
            // The first field sets the class's expected type byte, bits 16 to 23; for 0x7f0b001c
            // that is 0x0b.
            int typeByte = fields[0].getInt(null) >> 16 & 0xff;
            assertTrue("type byte shared: " + type.getSimpleName(), types.add(typeByte));
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The unsigned shift leaves only the top byte, so the check cannot see a
                // sign-extended value.
                assertEquals(name, 0x7f, id >>> 24);
                assertEquals(name, typeByte, id >> 16 & 0xff);
                assertTrue("repeated: " + name, ids.add(id));
            }
        }
        // Each nested class added a distinct type byte, so this requires exactly eight nested
        // classes.
        assertEquals(8, types.size());
    }
}
