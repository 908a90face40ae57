/*
 * XStream converter that writes any Date as local date-time text with milliseconds and reads such
 * text back into a Date. XStream calls canConvert to choose it, then marshal or unmarshal. Each
 * call makes its own SimpleDateFormat, so no formatter is shared across threads.
 */
package sso.core;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <pre>
 * 目的：提供從Java到XML Serialize過程中的Converter
 * 
 * <b>增加Date類型的Converter，主要把日期格式(Date)的輸出格式做輕微的調整</b> 
 * 
 * <b>
 * 此格式將決定了所有日期的格式輸出至XML
 * </b>
 * </pre>
 *
 */

public class DateConverter implements Converter {
	private Date Date;

	public DateConverter(Date Date) {
		this.Date = Date;
	}

	/**
	 * @param value
	 *            is the Date you want to convert
	 * @param writer
	 */
	public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context) {
		Date date = (Date) value;
		// The output has no time-zone part, so it is written in, and read back in, the JVM's
		// default zone.
		SimpleDateFormat ISO8601DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN);
		writer.setValue(ISO8601DATEFORMAT.format(date));
	}

	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		Date date=new Date(System.currentTimeMillis());
		SimpleDateFormat ISO8601DATEFORMAT2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
		SimpleDateFormat ISO8601DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.FF", Locale.TAIWAN);
		try {
			// The fractional pattern is tried first, and any exception falls through to the
			// pattern without a fraction.
			try {
				date=ISO8601DATEFORMAT.parse(reader.getValue());
			}catch(Exception ex){
				date=ISO8601DATEFORMAT2.parse(reader.getValue());
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If both patterns fail, the stack trace is printed and the current time set above is
		// returned instead of an error.
		return date;
	}

	public boolean canConvert(Class clazz) {
		// Subclasses of Date also match.
		return Date.class.isAssignableFrom(clazz);
	}
}
