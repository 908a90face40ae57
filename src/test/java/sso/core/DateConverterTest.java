/*
 * Checks that DateConverter, registered on XStream with a null argument, writes a Date including
 * its milliseconds and reads it back to the same second.
 */
package sso.core;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

class DateConverterTest {
    @Test
    void writesFractionOfSecondAndReadsItBack() {
        Calendar calendar = new GregorianCalendar(2026, Calendar.DECEMBER, 17, 10, 30, 15);
        calendar.set(Calendar.MILLISECOND, 500);
        Date date = calendar.getTime();
        XStream xs = new XStream(new DomDriver());
        // XStream's type security must permit Date before fromXML can rebuild it.
        xs.allowTypes(new Class[] { Date.class });
        xs.registerConverter(new DateConverter(null));

        String xml = xs.toXML(date);
        assertTrue(xml.contains("2026-12-17T10:30:15.500"), xml);
        // Both sides are divided by 1000, so only whole seconds must survive the read; the 500 ms
        // fraction is checked only in the written XML.
        assertEquals(date.getTime() / 1000, ((Date) xs.fromXML(xml)).getTime() / 1000);
    }
}
