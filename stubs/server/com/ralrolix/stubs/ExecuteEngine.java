// Part of the stand-in for the reporting server: report entities, their filter options, and reports/execute run over the records.
package com.ralrolix.stubs;

import static com.ralrolix.stubs.ReportingServer.*;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class ExecuteEngine {
    /** ReportSummaryCalculationType by value. */
    private static final String[] OPERATIONS = {"", "Sum", "Average", "Count", "Number of Rows", "Min", "Max", ""};
    /** Chart colours; each ReportVisualizationTheme value starts at its own. */
    private static final String[] COLORS = {"#2f7ed8", "#000000", "#888888", "#6a3d9a", "#2e7d32", "#ef6c00", "#0d233a", "#8bbc21", "#910000"};
    /** DisplayFormat value to date pattern. */
    private static final Map<Integer, String> DATES = Map.of(7, "MM/dd/yyyy", 8, "MM/dd/yyyy h:mm a", 9, "h:mm a", 18, "yyyy", 19, "MMMM yyyy");
    /** A calculation's function by the aggregate value that computes it (RowCount is Number of Rows, CountUnique counts distinct values). */
    private static final List<String> CALCULATIONS = List.of("", "Sum", "Average", "Count", "RowCount", "Min", "Max", "CountUnique");
    private static final Pattern CALL = Pattern.compile("\\s*(\\w+)\\(\\s*(?:\"([^\"]*)\")?\\s*,?\\s*(\\{.*?})?\\s*\\)");
    /** A formula's other parts: an opening or closing parenthesis, a number, "*" or "/". */
    private static final Pattern OPEN = Pattern.compile("\\s*\\("), CLOSE = Pattern.compile("\\s*\\)"),
            NUMBER = Pattern.compile("\\s*(\\d+(?:\\.\\d+)?)"), OPERATOR = Pattern.compile("\\s*([*/])");
    final List<Map<String, Object>> entities;
    final Map<Object, List<Map<String, Object>>> records = new HashMap<>();

    ExecuteEngine(List<Map<String, Object>> entities, Map<String, Object> data) {
        this.entities = entities;
        LocalDateTime today = LocalDate.now().atTime(10, 0);
        for (Map<String, Object> entity : entities) {
            List<Map<String, Object>> columns = objs(entity.get("Columns"));
            for (int i = 0; i < columns.size(); i++) columns.get(i).put("SortIndex", i);
            Map<String, Object> table = cast(data.get(entity.get("FriendlyName")));
            List<Object> fields = list(table.get("Fields"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object values : list(table.get("Rows"))) {
                Map<String, Object> record = new HashMap<>();
                for (int i = 0; i < fields.size(); i++) record.put((String) fields.get(i), list(values).get(i));
                record.computeIfPresent((String) entity.get("DateField"), (k, days) -> today.minusDays(num(days)).format(DATE_TIME));
                rows.add(record);
            }
            records.put(entity.get("FriendlyName"), rows);
        }
    }

    StubServer.Response answer(Map<String, Object> user, String location, StubServer.Request request, String[] p) throws IOException {
        if (p.length == 4 && p[3].equals("execute") && request.method.equals("POST")) {
            Map<String, Object> result = execute(cast(request.json()), user, location);
            if ("true".equals(request.query.get("onlyChart"))) result.put("Data", null);
            return ok(result);
        }
        if (!p[2].equals("reportentities") || !request.method.equals("GET")) return null;
        List<Object> result = new ArrayList<>();
        if (p.length == 3) {
            for (Map<String, Object> entity : entities) result.add(view(entity));
            return ok(result);
        }
        Map<String, Object> entity = find(entities, "FriendlyName", p[3]);
        if (entity == null) return notFound(p[3]);
        if (p.length == 4) return ok(view(entity));
        boolean hierarchy = p[p.length - 1].equals("hierarchy");
        String field = request.query.getOrDefault("column", ""), wanted = request.query.getOrDefault("locationList", "");
        String level = request.query.getOrDefault("hierarchyLevel", ""), prefix = level.isEmpty() ? "" : level + " > ";
        TreeMap<String, String> options = new TreeMap<>();
        for (Map<String, Object> row : rows(entity, user, location, wanted.isEmpty() ? null : List.of((Object[]) wanted.split(",")))) {
            String value = text(row.get(field));
            if (!hierarchy && !value.isEmpty()) options.put(value, format(value, format(map("Field", field), entity)));
            if (hierarchy && !value.isEmpty() && value.startsWith(prefix)) {
                // "A > B > C": the top level lists "A", the level "A" lists "A > B", and so on.
                String node = value.indexOf(" > ", prefix.length()) < 0 ? value : value.substring(0, value.indexOf(" > ", prefix.length()));
                options.put(node, node.substring(prefix.length()));
            }
        }
        options.forEach((value, label) -> result.add(map("value", value, "label", label)));
        return ok(result);
    }

    /** Runs a report definition over the records, as the app's ReportDataResult reads it. */
    Map<String, Object> execute(Map<String, Object> definition, Map<String, Object> user, String location) {
        long start = System.currentTimeMillis();
        Map<String, Object> entity = find(entities, "FriendlyName", definition.get("Entity"));
        List<Map<String, Object>> rows = rows(entity, user, location, list(definition.get("Locations")));
        Object dateField = text(definition.get("DateField")).isEmpty() ? entity.get("DateField") : definition.get("DateField");
        LocalDate[] span = span(cast(definition.get("TimeFrame")));
        rows.removeIf(row -> span != null && (row.get(dateField) == null || !inSpan(day(row.get(dateField)), span))
                || objs(definition.get("Filters")).stream().anyMatch(filter -> !matches(row, filter)));
        Map<String, Object> schema = cast(definition.get("Schema"));
        List<Map<String, Object>> columns = schema == null ? List.of() : objs(schema.get("Columns"));
        // A group's rows show the Children's columns where the definition has them.
        Map<String, Object> children = schema == null ? null : cast(schema.get("Children"));
        List<Map<String, Object>> childColumns = children == null || objs(children.get("Columns")).isEmpty() ? columns : objs(children.get("Columns"));
        Map<String, Object> grouped = columns.stream().filter(c -> c.get("Grouping") != null && num(grouping(c).get("Type")) != 0).findFirst().orElse(null);
        List<Map<String, Object>> data = new ArrayList<>();
        Map<String, List<Map<String, Object>>> buckets = grouped == null ? new LinkedHashMap<>() : buckets(rows, grouped);
        if (grouped == null) rows.forEach(row -> buckets.put(String.valueOf(buckets.size()), List.of(row)));
        buckets.forEach((key, members) -> {
            List<Object> childRows = new ArrayList<>();
            for (Map<String, Object> row : grouped == null ? List.<Map<String, Object>>of() : members) childRows.add(map("Value", cells(childColumns, entity, List.of(row), rows, null, null)));
            data.add(map("Value", cells(columns, entity, members, rows, grouped, key), "Children",
                    map("HeaderIndex", 1, "Data", childRows, "SummaryData", grouped == null ? List.of() : summaries(childColumns, entity, members))));
        });
        for (int i = 0; i < columns.size(); i++) {
            Object direction = columns.get(i).get("Sort") == null ? null : ((Map<?, ?>) columns.get(i).get("Sort")).get("Direction");
            if (direction == null || direction.equals("Unsorted")) continue;
            int index = i;
            Comparator<Map<String, Object>> order = Comparator.comparing(row -> objs(row.get("Value")).get(index).get("Original"), ExecuteEngine::compare);
            data.sort(direction.equals("Desc") ? order.reversed() : order);
            break;
        }
        return map("TotalRecords", rows.size(), "MaxRecords", 1000, "CurrentPage", 1, "TotalPages", 1, "Success", true,
                "ExecutionTime", (int) (System.currentTimeMillis() - start), "ReportDefinition", definition,
                "Data", map("Data", data, "HeaderIndex", 0, "SummaryData", summaries(columns, entity, rows)),
                "Headers", grouped == null ? List.of(headers(columns, entity)) : List.of(headers(columns, entity), headers(childColumns, entity)), "Visualization", visualization(definition, rows, entity, columns, grouped));
    }

    private List<Object> headers(List<Map<String, Object>> columns, Map<String, Object> entity) {
        List<Object> headers = new ArrayList<>();
        for (Map<String, Object> column : columns) {
            Map<String, Object> known = column(entity, column.get("Field"));
            headers.add(map("DataType", known.getOrDefault("DataType", "String"), "Field", column.get("Field"), "ID", column.get("Field"),
                    "Format", format(column, entity), "FriendlyName", name(column, entity), "Hidden", format(column, entity) == 0,
                    "LinkFormat", known.get("LinkFormat"), "OriginalIndex", headers.size(), "Sort", column.getOrDefault("Sort", map("Direction", "Unsorted")),
                    "Summary", num(column.get("Summary"))));
        }
        return headers;
    }

    /** A table row: a record's values (a calculation's over that record), or for a group its label and the summaries or calculations over its records (of all the report's). */
    private List<Object> cells(List<Map<String, Object>> columns, Map<String, Object> entity, List<Map<String, Object>> rows, List<Map<String, Object>> all,
            Map<String, Object> grouped, String key) {
        List<Object> cells = new ArrayList<>();
        for (Map<String, Object> column : columns) {
            int summary = num(column.get("Summary"));
            Object value = column == grouped ? key : grouped == null && text(column.get("Expression")).isEmpty() ? rows.get(0).get(column.get("Field"))
                    : grouped != null && summary > 0 && summary < 7 ? (Double) aggregate(summary, column.get("Field"), rows) : calculate(column.get("Expression"), rows, all);
            cells.add(map("Original", value, "Formatted", column == grouped ? label(grouping(column), key, format(column, entity))
                    : format(value, grouped != null && (summary == 3 || summary == 4) ? 14 : format(column, entity))));
        }
        return cells;
    }

    /**
     * A calculation column's value from its Expression, over a group's rows: a call of a function on a field with an optional
     * filter object last, over the rows that the filter keeps (Sum("Revenue"), Average("Revenue", {"Column": "Status", ...}),
     * RowCount(); Count() or Count({...}) without a field counts the rows); a function ending in "All" (SumAll("Revenue"),
     * CountAll()) over all the report's rows; or such calls and numbers in parentheses, multiplied and divided, as the app's
     * percent templates are ((Sum("Revenue") / SumAll("Revenue")) * 100). null: no such expression, or a division by zero.
     */
    private static Double calculate(Object expression, List<Map<String, Object>> rows, List<Map<String, Object>> all) {
        Formula formula = new Formula(text(expression), rows, all);
        try {
            Double value = formula.product();
            return formula.at == formula.text.stripTrailing().length() ? value : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Reads a calculation's Expression from the start, computing each call as it goes. */
    private static final class Formula {
        final String text;
        final List<Map<String, Object>> rows, all;
        int at;

        Formula(String text, List<Map<String, Object>> rows, List<Map<String, Object>> all) {
            this.text = text;
            this.rows = rows;
            this.all = all;
        }

        /** Factors joined by "*" and "/"; null once a factor is null or a divisor is zero. */
        Double product() {
            Double value = factor();
            for (Matcher operator = next(OPERATOR); operator != null; operator = next(OPERATOR)) {
                Double factor = factor();
                boolean divide = operator.group(1).equals("/");
                value = value == null || factor == null || divide && factor == 0 ? null : divide ? value / factor : value * factor;
            }
            return value;
        }

        private Double factor() {
            if (next(OPEN) != null) {
                Double value = product();
                if (next(CLOSE) == null) throw new IllegalArgumentException(text);
                return value;
            }
            Matcher number = next(NUMBER);
            if (number != null) return Double.valueOf(number.group(1));
            Matcher call = next(CALL);
            if (call == null) throw new IllegalArgumentException(text);
            boolean overAll = call.group(1).endsWith("All");
            int function = CALCULATIONS.indexOf(overAll ? call.group(1).substring(0, call.group(1).length() - 3) : call.group(1));
            if (function < 1) throw new IllegalArgumentException(call.group(1));
            try {
                Map<String, Object> filter = call.group(3) == null ? null : cast(StubServer.JSON.fromJson(call.group(3)));
                List<Map<String, Object>> kept = (overAll ? all : rows).stream().filter(row -> filter == null || matches(row, filter)).collect(Collectors.toList());
                return aggregate(function == 3 && call.group(2) == null ? 4 : function, call.group(2), kept);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        /** The match of [pattern] where the reading stands, moving past it; null where it does not match. */
        private Matcher next(Pattern pattern) {
            Matcher matcher = pattern.matcher(text).region(at, text.length());
            if (!matcher.lookingAt()) return null;
            at = matcher.end();
            return matcher;
        }
    }

    private List<Object> summaries(List<Map<String, Object>> columns, Map<String, Object> entity, List<Map<String, Object>> rows) {
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> column : columns) {
            int summary = num(column.get("Summary")) % 7;
            Double value = aggregate(summary, column.get("Field"), rows);
            result.add(map("Operation", OPERATIONS[summary], "Value", map("Original", value,
                    "Formatted", summary == 0 ? "" : format(value, summary == 3 || summary == 4 ? 14 : format(column, entity)))));
        }
        return result;
    }

    /** The chart series, top list or metric of the definition's Visualization. */
    private Map<String, Object> visualization(Map<String, Object> definition, List<Map<String, Object>> rows, Map<String, Object> entity,
            List<Map<String, Object>> columns, Map<String, Object> grouped) {
        Map<String, Object> visualization = cast(definition.getOrDefault("Visualization", Map.of()));
        int type = num(visualization.get("Type"));
        Map<String, Object> x = cast(visualization.get(type == 8 ? "Metric" : "XAxis")), y = type == 8 ? null : cast(visualization.get("YAxis"));
        if (x == null) x = grouped != null ? grouped : columns.isEmpty() ? null : columns.get(0);
        if (type == 0 || x == null) return map();
        if (y == null) y = type == 8 ? x : columns.stream().filter(column -> num(column.get("Summary")) > 0).findFirst().orElse(map());
        int summary = num(y.get("Summary")) % 7 == 0 ? 4 : num(y.get("Summary"));
        boolean calculated = !text(y.get("Expression")).isEmpty();
        int format = !calculated && (summary == 3 || summary == 4) ? 14 : format(y, entity);
        if (type == 8) {
            Object title = text(x.get("FriendlyName")).isEmpty() ? OPERATIONS[summary] + " of " + name(x, entity) : x.get("FriendlyName");
            return map("Metric", map("Description", title, "PrettyValue", format(calculated ? calculate(x.get("Expression"), rows, rows)
                    : (Double) aggregate(summary, x.get("Field"), rows), format)));
        }
        String xName = name(x, entity), yName = y.isEmpty() ? OPERATIONS[4] : name(y, entity);
        List<Object> labels = new ArrayList<>(), points = new ArrayList<>(), area = new ArrayList<>(), top = new ArrayList<>();
        int theme = num(visualization.get("Theme")) % 6;
        for (Map.Entry<String, List<Map<String, Object>>> bucket : buckets(rows, x).entrySet()) {
            String label = label(grouping(x), bucket.getKey(), format(x, entity));
            // A calculation that gives no value (a division by zero) is charted as 0.
            double value = calculated ? Objects.requireNonNullElse(calculate(y.get("Expression"), bucket.getValue(), rows), 0.0)
                    : aggregate(summary, y.get("Field"), bucket.getValue());
            top.add(List.of(map("Formatted", label, "Original", bucket.getKey()), map("Formatted", format(value, format), "Original", text(value))));
            area.add(List.of((double) labels.size(), value));
            points.add(map("name", label, "y", value, "color", COLORS[(theme + labels.size()) % COLORS.length]));
            labels.add(label);
        }
        if (type == 6 || type == 7) {
            top.sort(Comparator.comparing(record -> -Double.parseDouble((String) objs(record).get(1).get("Original"))));
            return map("TopList", map("Headers", List.of(xName, yName), "Records", top.subList(0, Math.min(top.size(), type == 6 ? 5 : 10))));
        }
        String chart = type == 1 || type == 4 ? "pie" : type == 2 ? "area" : type == 5 ? "bar" : "column";
        return map("Highchart", map("chart", map("type", chart), "credits", map(), "lang", map("noData", "No data to display"),
                "legend", map("enabled", chart.equals("pie")), "noData", map(), "plotOptions", map(), "responsive", map(),
                "seriesList", type == 2 ? map("areaSeries", List.of(map("name", yName, "type", "area", "data", area, "color", COLORS[theme],
                        "fillColor", COLORS[theme], "fillOpacity", 0.4, "turboThreshold", 0))) : map("defaultSeries", List.of(map("name", yName, "data", points,
                        "innerSize", type == 4 ? "50%" : "0%", "size", "100%", "turboThreshold", 0))),
                "title", map("text", ""), "tooltip", map("pointFormat", "{series.name}: {point.y}"),
                "xAxis", List.of(map("categories", labels, "title", map("text", xName))), "yAxis", List.of(map("title", map("text", yName)))));
    }

    /** A column's groups of records, by a key that sorts them: the value, the first day of a date bucket, or a range's index. */
    private static TreeMap<String, List<Map<String, Object>>> buckets(List<Map<String, Object>> rows, Map<String, Object> column) {
        Map<String, Object> grouping = grouping(column);
        int type = num(grouping.get("Type")), span = grouping.get("TimeSpanOption") == null ? 2 : num(grouping.get("TimeSpanOption"));
        List<Map<String, Object>> ranges = objs(grouping.get("Ranges"));
        TreeMap<String, List<Map<String, Object>>> buckets = new TreeMap<>();
        for (Map<String, Object> row : rows) {
            Object value = row.get(grouping.get("Field"));
            String key = value == null ? null : text(value);
            if (value != null && type == 3) {
                LocalDate day = day(value);
                key = (span == 0 ? day : span == 1 ? day.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)) : span == 4 ? day.withDayOfYear(1)
                        : day.withDayOfMonth(1).withMonth(span == 3 ? (day.getMonthValue() - 1) / 3 * 3 + 1 : day.getMonthValue())).toString();
            }
            // A date range's bounds are days before today ("now-30.0d/d"), compared with the record's age in days.
            Object at = value != null && type == 2 ? ChronoUnit.DAYS.between(day(value), LocalDate.now()) : value;
            for (int i = 0; value != null && (type == 2 || type == 4) && i <= ranges.size(); i++) {
                Map<String, Object> range = i < ranges.size() ? ranges.get(i) : Map.of();
                Object from = type == 2 ? daysAgo(range.get("From")) : range.get("From"), to = type == 2 ? daysAgo(range.get("To")) : range.get("To");
                key = i == ranges.size() ? null : String.format("%03d", i);
                if ((from == null || compare(at, from) >= 0) && (to == null || compare(at, to) < 0)) break;
            }
            if (key != null) buckets.computeIfAbsent(key, k -> new ArrayList<>()).add(row);
        }
        return buckets;
    }

    private static String label(Map<String, Object> grouping, String key, int format) {
        int type = num(grouping.get("Type")), span = grouping.get("TimeSpanOption") == null ? 2 : num(grouping.get("TimeSpanOption"));
        if (type == 2 || type == 4) {
            Map<String, Object> range = objs(grouping.get("Ranges")).get(Integer.parseInt(key));
            if (type == 2) return date(range.get("To"), format) + " - " + date(range.get("From"), format);
            return text(range.get("From")) + " - " + text(range.get("To"));
        }
        LocalDate day = type == 3 ? LocalDate.parse(key) : null;
        return type != 3 ? format(key, format) : span == 3 ? "Q" + ((day.getMonthValue() + 2) / 3) + " " + day.getYear()
                : day.format(DateTimeFormatter.ofPattern(span == 2 ? "MMM yyyy" : span == 4 ? "yyyy" : "MM/dd/yyyy"));
    }

    /** The number of days of a date range's bound "now-Nd/d"; null: an open bound. */
    private static Double daysAgo(Object bound) {
        return bound == null ? null : Double.valueOf(text(bound).replaceAll("now-|d/d", ""));
    }

    /** The day that a date range's bound stands for, in the date [format]; empty for an open bound. */
    private static String date(Object bound, int format) {
        return bound == null ? "" : format(LocalDate.now().minusDays(daysAgo(bound).longValue()).toString(), format);
    }

    /** A column's Grouping, its Field defaulting to the column's; no Grouping groups by value. */
    private static Map<String, Object> grouping(Map<String, Object> column) {
        Map<String, Object> grouping = column.get("Grouping") == null ? map("Type", 1) : new HashMap<>(ReportingServer.<Map<String, Object>>cast(column.get("Grouping")));
        if (text(grouping.get("Field")).isEmpty()) grouping.put("Field", column.get("Field"));
        return grouping;
    }

    static double aggregate(int summary, Object field, List<Map<String, Object>> rows) {
        List<Double> numbers = new ArrayList<>();
        long count = rows.stream().filter(row -> !text(row.get(field)).isEmpty()).count();
        for (Map<String, Object> row : rows) if (number(row.get(field)) != null) numbers.add(number(row.get(field)));
        double sum = numbers.stream().mapToDouble(Double::doubleValue).sum();
        if (summary == 7) return rows.stream().map(row -> text(row.get(field))).filter(value -> !value.isEmpty()).distinct().count();
        return summary == 1 ? sum : summary == 3 ? count : summary == 4 ? rows.size() : numbers.isEmpty() ? 0
                : summary == 2 ? sum / numbers.size() : summary == 5 ? numbers.stream().min(Double::compare).get() : summary == 6 ? numbers.stream().max(Double::compare).get() : 0;
    }

    /** The period [from, to) of a TimeFrame by its ReportTimeSpan code (or CurrentWeekN/LastWeekN, N = 1 Sunday .. 7 Saturday); null: all. */
    static LocalDate[] span(Map<String, Object> timeFrame) {
        if (timeFrame == null) return null;
        String code = text(timeFrame.get("TimeSpan")), weekDay = code.replaceAll("\\D", "");
        int first = code.contains("Week") ? (weekDay.isEmpty() ? 1 : Integer.parseInt(weekDay)) : Math.max(1, Math.min(7, num(timeFrame.get("Offset"))));
        code = code.startsWith("CurrentWeek") ? "6" : code.startsWith("LastWeek") ? "9" : code;
        LocalDate today = LocalDate.now(), month = today.withDayOfMonth(1), year = today.withDayOfYear(1);
        LocalDate week = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.of((first + 5) % 7 + 1)));
        switch (code.matches("\\d+") ? Integer.parseInt(code) : 13) {
            case 0: case 1: return new LocalDate[] {today.minusDays(num(code)), today.minusDays(num(code) - 1)};
            case 2: case 3: case 4: case 5: return new LocalDate[] {today.minusDays(new int[] {6, 29, 89, 364}[num(code) - 2]), today.plusDays(1)};
            case 6: case 9: return new LocalDate[] {week.minusDays(code.equals("9") ? 7 : 0), week.plusDays(code.equals("9") ? 0 : 7)};
            case 7: return new LocalDate[] {month, month.plusMonths(1)};
            case 10: return new LocalDate[] {month.minusMonths(1), month};
            case 8: return new LocalDate[] {year, year.plusYears(1)};
            case 11: return new LocalDate[] {year.minusYears(1), year};
            case 12: return new LocalDate[] {day(timeFrame.get("StartDate")), day(timeFrame.get("EndDate")).plusDays(1)};
            default: return null;
        }
    }

    /** The day of an ISO date(-time) or of M/d/yyyy. */
    private static LocalDate day(Object value) {
        String text = text(value);
        return text.contains("/") ? LocalDate.parse(text, DateTimeFormatter.ofPattern("M/d/yyyy")) : LocalDate.parse(text.substring(0, 10));
    }

    private static boolean inSpan(LocalDate day, LocalDate[] span) {
        return !day.isBefore(span[0]) && day.isBefore(span[1]);
    }

    /** A record against one filter, by the ReportOperator values. */
    static boolean matches(Map<String, Object> row, Map<String, Object> filter) {
        Object value = row.get(filter.get("Column"));
        List<Object> values = list(filter.get("Values"));
        Object first = values.isEmpty() ? "" : values.get(0), last = values.isEmpty() ? "" : values.get(values.size() - 1);
        boolean empty = text(value).isEmpty(), any = !empty && values.stream().anyMatch(v -> compare(value, v) == 0);
        int operator = num(filter.get("Operator"));
        return operator == 1 || operator == 3 ? any : operator == 2 || operator == 11 ? !any : operator == 10 ? !empty : operator == 12 ? empty
                : operator == 0 || !empty && (operator == 4 ? compare(value, first) >= 0 && compare(value, last) <= 0
                : operator == 5 ? text(value).toLowerCase().startsWith(text(first).toLowerCase())
                : operator == 6 ? compare(value, first) > 0 : operator == 7 ? compare(value, first) < 0
                : operator == 8 ? compare(value, first) >= 0 : operator == 9 ? compare(value, first) <= 0
                : operator == 13 && (text(value) + " > ").startsWith(values.stream().map(ExecuteEngine::text).collect(Collectors.joining(" > ")) + " > "));
    }

    /** Numbers by value, dates by day, other text without case. */
    static int compare(Object a, Object b) {
        String s = text(a), t = text(b), date = "\\d{4}-\\d\\d-\\d\\d.*|\\d\\d?/\\d\\d?/\\d{4}";
        if (number(a) != null && number(b) != null) return Double.compare(number(a), number(b));
        return s.matches(date) && t.matches(date) ? day(s).compareTo(day(t)) : s.compareToIgnoreCase(t);
    }

    private static Double number(Object value) {
        return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : text(value).matches("-?\\d+(\\.\\d+)?") ? Double.valueOf(text(value)) : null;
    }

    static String text(Object value) {
        return value instanceof Double && (Double) value % 1 == 0 ? String.valueOf(((Double) value).longValue()) : value == null ? "" : value.toString();
    }

    /** A value as the app shows it, by the DisplayFormat values. */
    static String format(Object value, int format) {
        if (value == null) return "";
        Double number = number(value);
        String text = text(value), digits = number == null ? text : String.format(format == 3 || format == 12 || format == 14 ? "%,.0f" : "%,.2f", number);
        if (number != null && (format == 2 || format == 3)) return "$" + digits;
        if (number != null && (format == 11 || format == 12)) return digits + "%";
        if (DATES.containsKey(format) && text.matches("\\d{4}-\\d\\d-\\d\\d.*")) {
            return LocalDateTime.parse(text.length() == 10 ? text + "T00:00:00" : text).format(DateTimeFormatter.ofPattern(DATES.get(format)));
        }
        return format == 13 || format == 14 ? digits : format == 15 ? (Boolean.parseBoolean(text) ? "Yes" : "No")
                : format == 21 && number != null && number >= 1 && number <= 3 ? "High Normal Low".split(" ")[number.intValue() - 1] : text;
    }

    /** A column's DisplayFormat: its own, else the entity column's. */
    private static int format(Map<String, Object> column, Map<String, Object> entity) {
        return column.get("Format") != null ? num(column.get("Format")) : num(column(entity, column.get("Field")).getOrDefault("DisplayFormat", 1));
    }

    private static String name(Map<String, Object> column, Map<String, Object> entity) {
        String name = text(column.get("FriendlyName"));
        return name.isEmpty() ? (String) column(entity, column.get("Field")).getOrDefault("FriendlyName", text(column.get("Field"))) : name;
    }

    private static Map<String, Object> column(Map<String, Object> entity, Object field) {
        Map<String, Object> column = find(objs(entity.get("Columns")), "ElasticName", field);
        return column == null ? Map.of() : column;
    }

    /** An entity as the app's ReportEntity reads it: its columns, and the same columns by their Group. */
    private static Map<String, Object> view(Map<String, Object> entity) {
        Map<Object, List<Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> column : objs(entity.get("Columns"))) groups.computeIfAbsent(column.get("Group"), k -> new ArrayList<>()).add(column);
        List<Object> list = new ArrayList<>();
        groups.forEach((name, columns) -> list.add(map("Name", name, "SortIndex", list.size(), "Columns", columns)));
        return map("FriendlyName", entity.get("FriendlyName"), "Columns", entity.get("Columns"), "Groups", list);
    }

    /** The entity's records at the asked locations that are the user's (none asked: the current one). */
    private List<Map<String, Object>> rows(Map<String, Object> entity, Map<String, Object> user, String location, List<Object> wanted) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> record : records.get(entity.get("FriendlyName"))) {
            Object at = record.get("CompanyID");
            if ((wanted == null || wanted.isEmpty() ? location.equals(at) : wanted.contains(at)) && list(user.get("Locations")).contains(at)) rows.add(record);
        }
        return rows;
    }
}
