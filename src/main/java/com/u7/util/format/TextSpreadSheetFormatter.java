/*
 * Cells go into one sorted map per row, keyed by column, either at an explicit position or at a
 * cursor that add calls advance and nextRow and addSeparatorRow reset. formatAsString then takes
 * the union of header and cell columns, sizes each one and prints the header, a dash line under it
 * and every row through line. Separator rows are empty rows whose indexes are recorded and drawn
 * as dashes.
 */
package com.u7.util.format;

import com.u7.copyright.U7Copyright;

import java.util.*;

/**
 * A text table: column headers, rows of cells and separator rows. Columns are numbered (an ID
 * column may use a negative number) and print in number order. Numbers are right-justified,
 * everything else left-justified; a column without a set width is as wide as its widest text.
 */
@U7Copyright
public class TextSpreadSheetFormatter
{
	final TreeMap<Integer, String> headers = new TreeMap<>();
	final TreeMap<Integer, Integer> widths = new TreeMap<>();
	final List<TreeMap<Integer, Object>> rows = new ArrayList<>();
	final Set<Integer> separatorRows = new HashSet<>();
	int currentRow = 0;
	int currentColumn = 0;

	public void addColumnHeader(String header)
	{
		// The new header goes one past the highest column so far, so after setColumnHeader(-1,
		// "ID") the first added header lands on 0.
		headers.put(headers.isEmpty() ? 0 : headers.lastKey() + 1, header);
	}

	public void setColumnHeader(int column, String header)
	{
		headers.put(column, header);
	}

	public void addCellValue(Object value)
	{
		// Writes at the cursor and then moves it one column right; only nextRow or addSeparatorRow
		// sends it back to column 0.
		setCellValue(currentColumn++, currentRow, value);
	}

	public void addAllCellValues(Object... values)
	{
		for (Object v : values) addCellValue(v);
		nextRow();
	}

	public void nextRow()
	{
		currentRow++;
		currentColumn = 0;
	}

	public void setCellValue(int column, int row, Object value)
	{
		row(row).put(column, value);
	}

	public void addSeparatorRow()
	{
		// The separator's index is the row count before the empty row is added, and the cursor
		// then moves past it, so following cells land below the dashes.
		separatorRows.add(rows.size());
		rows.add(new TreeMap<>());
		currentRow = rows.size();
		currentColumn = 0;
	}

	public void setColumnWidth(int column, int width)
	{
		widths.put(column, width);
	}

	public void autoFitWidthsOfAllColumns()
	{
		widths.clear();
	}

	public String formatAsString()
	{
		TreeSet<Integer> columns = new TreeSet<>(headers.keySet());
		for (Map<Integer, Object> r : rows) columns.addAll(r.keySet());

		Map<Integer, Integer> w = new HashMap<>();
		for (int c : columns)
		{
			int max = text(headers, c).length();
			for (Map<Integer, Object> r : rows) max = Math.max(max, text(r, c).length());
			// A set width wins even when it is narrower than the text, which line then cuts short.
			w.put(c, widths.getOrDefault(c, max));
		}

		StringBuilder sb = new StringBuilder();
		if (!headers.isEmpty())
		{
			line(sb, columns, w, headers, false);
			// Passing null cells is fine because a separator line appends dashes and continues
			// before any cell is read.
			line(sb, columns, w, null, true);
		}
		for (int i = 0; i < rows.size(); i++)
			line(sb, columns, w, rows.get(i), separatorRows.contains(i));
		return sb.toString();
	}

	@Override
	public String toString()
	{
		return formatAsString();
	}

	private void line(StringBuilder sb, Set<Integer> columns, Map<Integer, Integer> w, Map<Integer, ?> cells, boolean separator)
	{
		StringBuilder l = new StringBuilder();
		for (int c : columns)
		{
			int width = w.get(c);
			if (l.length() > 0) l.append("  ");
			if (separator) { l.append("-".repeat(width)); continue; }
			Object v = cells.get(c);
			String s = text(cells, c);
			if (s.length() > width) s = s.substring(0, width);
			String pad = " ".repeat(width - s.length());
			l.append(v instanceof Number ? pad + s : s + pad);
		}
		// Trailing padding from a left-justified last column is stripped.
		sb.append(l.toString().replaceAll("\\s+$", "")).append('\n');
	}

	private TreeMap<Integer, Object> row(int row)
	{
		while (rows.size() <= row) rows.add(new TreeMap<>());
		return rows.get(row);
	}

	/**
	 * A cell never set is blank; a cell set to null shows "null".
	 */
	private static String text(Map<Integer, ?> cells, int column)
	{
		return cells.containsKey(column) ? String.valueOf(cells.get(column)) : "";
	}
}
