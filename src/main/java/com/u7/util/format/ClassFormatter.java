/*
 * Lays out a collection of objects as a text table and returns it as a TextSpreadSheetFormatter. A
 * ClassModel of the element class supplies the columns, and each object becomes one row. The main
 * builder runs in three passes: first headers, then cell values with optional separator rows, then
 * column widths. Each width is either the widest text seen or a width set by annotation, both held
 * in MaxWidthsForEachColumn. When the model flags its first field as an id, that field goes in
 * column -2 and the other fields shift down by one, so they start at column 0.
 */
package com.u7.util.format;

import com.u7.copyright.U7Copyright;
import com.u7.util.introspection.ClassModel;
import com.u7.util.introspection.FieldModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

@U7Copyright
public class ClassFormatter
{
		public static void printAsTextSpreadsheet(Collection<?> list)
		{
			TextSpreadSheetFormatter t = formatAsTextSpreadsheet(list);
			if (t == null) return; // nothing to print for an empty list
			p(t.formatAsString());
			
		}


		public static <K, V> 
		TextSpreadSheetFormatter formatAsTextSpreadsheet(Map<K, V> map)
		{
			TextSpreadSheetFormatter t = new TextSpreadSheetFormatter();
			for (Map.Entry<K, V> e: map.entrySet())
			{
				// Each entry is handed to addAllCellValues as a key and a value, and no header or
				// width pass is run here.
				t.addAllCellValues(e.getKey(), e.getValue());
			}

			return t;
		}

		
		
		public static TextSpreadSheetFormatter formatAsTextSpreadsheet(Collection<?> list)
		{
			if (list.size() == 0) return null;
			
			// Columns come from the first element's runtime class, so every later element must
			// have the fields that class models.
			Object first = list.iterator().next();
			return formatAsTextSpreadsheet(list, first.getClass());
			
		}

		
		
				public static TextSpreadSheetFormatter formatAsTextSpreadsheet(Collection<?> list, final Class<?> baseClass)
				{
					if (list.size() == 0) return null;
					
					for (Object o: list)
					{
						// This check runs only when assertions are enabled, and otherwise a
						// mismatched element reaches field.getValue unchecked.
						assert (baseClass.isAssignableFrom(o.getClass()));
					}
					
					ClassModel model = new ClassModel(baseClass);  // model of all common classes, including the ones presumably they share
					
					TextSpreadSheetFormatter t = new TextSpreadSheetFormatter();
					
					MaxWidthsForEachColumn m = new MaxWidthsForEachColumn(); 
					
					// With an id first, the fields id, name and qty land in columns -2, 0 and 1,
					// since index 1 plus -1 gives 0. Without an id the offset is 0 and each field
					// keeps its index.
					final int columnOffset = model.isFirstColumnIsID()? -1: 0;
					int columnNumber;
					
					// formatted header
					
					if (model.isFirstColumnIsID())
					{
						FieldModel field = model.getFieldModels().get(0); // id is at 0, by our convention
						t.setColumnHeader(-2, field.getName());
						m.seenWidthAtColumn(-2, field.getName().length());
					}

					
					
					columnNumber = 0;
					for (FieldModel field: model.getFieldModels())
					{
						if (columnNumber == 0 && model.isFirstColumnIsID())
						{
							columnNumber++;
							continue;
						}
						
						t.setColumnHeader(columnNumber + columnOffset, field.getName());
						m.seenWidthAtColumn(columnNumber + columnOffset, field.getName().length());
						PreferredFormatWidth p = field.getAnnotation(PreferredFormatWidth.class);
						if (p != null)
						{
							m.setMaxWidthByAnnotation(columnNumber + columnOffset, p.value());
						}
						columnNumber++;
					}
					
					
		
		// formatted data
			
			int rowNumber = 0;
					 
					 // Only items that implement AutomaticRowBreaks update lastItem, so the break
					 // test compares consecutive such items even when other objects lie between
					 // them. Each separator takes a row number of its own.
					 AutomaticRowBreaks lastItem = null;
					 for (Object o: list)
					 {
						 if (o instanceof AutomaticRowBreaks)
						 {
						 	 AutomaticRowBreaks thisItem = (AutomaticRowBreaks)o;
							 if (lastItem != null)
								if (lastItem.shouldHaveRowBreak(thisItem))
								{
									t.addSeparatorRow();
									rowNumber++;
								}
							 lastItem = thisItem;
						 }
						 
						 // print the id for this object first
						 
						 if (model.isFirstColumnIsID())
						 {
							 FieldModel field = model.getFieldModels().get(0); // id is at 0, by our convention
							 Object value = field.getValue(o);
							 t.setCellValue(-2, rowNumber, value);	
							 // The id value must not be null, because its width comes from
							 // toString(). Other cells use "" + value, which counts a null as 4
							 // characters.
							 m.seenWidthAtColumn(-2, value.toString().length());
						 }
						 
							columnNumber = 0;
							for (FieldModel field: model.getFieldModels())
							{
								if ((columnNumber == 0) && model.isFirstColumnIsID()) 
								{ columnNumber++; continue; } // skip pk
								
								Object value = field.getValue(o);
								t.setCellValue(columnNumber + columnOffset, rowNumber, value);
								m.seenWidthAtColumn(columnNumber + columnOffset, ("" + value).length());
								columnNumber++;
							}

						rowNumber++;
					 }
		
		
		
		// adjust column widths
		
			columnNumber = 0;
			for (FieldModel field: model.getFieldModels())
			{
				if (columnNumber == 0 && model.isFirstColumnIsID())
				{
					// get id width - always at the beginning
					
					int maxColumnWidth = m.maxWidthsByColumn.get(-2);
					// The id column ignores PreferredFormatWidth and always takes the widest id or
					// header seen, and the header pass guarantees that an entry exists.
					t.setColumnWidth(-2, maxColumnWidth);
				}

				else
				{
					// An annotated width wins even when the values are wider. For a column with
					// header "qty", values 5 and 1200 and no annotation, the width is 4.
					int width = m.getWidthForColumn(columnNumber + columnOffset);
					t.setColumnWidth(columnNumber + columnOffset, width);
				}
				
				columnNumber++;
			}

			
			// Adds a closing separator row after the data.
			t.addSeparatorRow();
			return t;
		
		}

		
		
		static class MaxWidthsForEachColumn
		{
			final Map<Integer, Integer> maxWidthsByColumn = new HashMap<Integer, Integer>();
			final Map<Integer, Integer> maxWidthsByAnnotation = new HashMap<Integer, Integer>();
			
			int getWidthForColumn(int column)
			{
				Integer width = maxWidthsByAnnotation.get(column);
				if (width != null) return width;
				
				return maxWidthsByColumn.get(column);
			}
			
			void setMaxWidthByAnnotation(int column, int width)
			{
				maxWidthsByAnnotation.put(column, width);
			}
			
			void seenWidthAtColumn(int column, int width)
			{
				Integer previousMax = maxWidthsByColumn.get(column);
				// Keeps the largest width seen for each column, and the first width seen for a
				// column is stored as it is.
				if (previousMax == null || width > previousMax.intValue())
					maxWidthsByColumn.put(column, width);
			}
		}
		
		
		static void p(String s) { System.out.println(s); }

}
