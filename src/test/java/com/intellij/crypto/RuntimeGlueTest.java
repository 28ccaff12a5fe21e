/*
 * The first test only asserts that returned longs differ between calls. The others check that the
 * date factory yields the requested year, month and day or an exact UTC instant, and that the date
 * parser keeps the provider array it is given.
 */
package com.intellij.crypto;

import static org.junit.jupiter.api.Assertions.*;

import com.intellij.ide.security.Provider;
import com.intellij.ide.v.i.y5;
import com.intellij.ide.v.i.yo;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import org.junit.jupiter.api.Test;

class RuntimeGlueTest {

  @Test
  void keysMixTheSaltInAndDifferBySalt() {
    yo key = y5.a(-4L, 11L, null);
    long first = key.a(95559029996113L);
    assertNotEquals(first, key.a(95559029996113L));
    assertNotEquals(first, y5.a(-9L, 11L, null).a(95559029996113L));
    // a positive salt is taken as well
    assertNotEquals(0L, y5.a(123456789L, 11L, "family").a(1L));
  }

  @Test
  void createDateGivesThatDay() {
    Calendar expected = Calendar.getInstance(TimeZone.getTimeZone(""));
    expected.setTime(DateFactory.createDate(2020, Calendar.FEBRUARY, 7L, 29));
    assertEquals(2020, expected.get(Calendar.YEAR));
    assertEquals(Calendar.FEBRUARY, expected.get(Calendar.MONTH));
    assertEquals(29, expected.get(Calendar.DAY_OF_MONTH));
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    Date date = DateFactory.createDateIn(1999, Calendar.DECEMBER, 31, calendar);
    // With a UTC calendar the result is an exact epoch millisecond count, unaffected by the
    // machine's time zone.
    assertEquals(946598400000L, date.getTime());
  }

  @Test
  void providersAreKept() {
    Provider[] providers = {new Provider() {}};
    DateParser.setProviders(providers);
    // The setter keeps the array itself, not a copy, and null clears it.
    assertSame(providers, DateParser.getProviders());
    DateParser.setProviders(null);
    assertNull(DateParser.getProviders());
  }
}
