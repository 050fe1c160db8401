package widget.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class StringUtils {

	public static final String NEWLINE = "\r\n";
	public static final String TAB = "\t";

	public static final String LIST_SEPARATOR = "#";
	public static final String MAP_SEPARATOR = "|";
	public static final String KEY_VALUE_SEPARATOR = "=";

    /**
     * 字符串替代
     * @param belSource 源字符串
     * @param sOld 需要被替换的关键字
     * @param sNew 替换成的关键字
     * @return 替换后得到的新字符串
     */
    public static String replaceString(String belSource, String sOld, String sNew) {
        // The text is matched literally, not as a regex, and the search resumes after each match,
        // so matches never overlap: replacing "aa" in "aaa" happens once. replaceString("a.b.c",
        // ".", "-") gives "a-b-c".
        int start = 0;
        int next = belSource.indexOf(sOld);
        if (next == -1) { // 如果不存在
            return belSource;
        }
        StringBuilder buf = new StringBuilder();
        while (next != -1) {
            buf.append(belSource.substring(start, next));
            buf.append(sNew);
            if (next + sOld.length() < belSource.length()) {
                start = next + sOld.length();
                next = belSource.indexOf(sOld, next + sOld.length());
            } else {
                start = belSource.length();
                next = -1;
            }
        }
        if (start < belSource.length()) {
            buf.append(belSource.substring(start));
        }
        return buf.toString();
    }

	/**
	 * 字符串替代
	 * @param belSource 源字符串
	 * @param sOld 被替换的字符
	 * @param sNew 替换成的字符
	 * @return 替换后得到的新字符串
	 */
	public static String replaceChar(String belSource, char sOld, char sNew) {
		StringBuilder buf = new StringBuilder(belSource);
		for (int index = 0; index < buf.length(); index++) {
			if (buf.charAt(index) == sOld)
				buf.setCharAt(index, sNew);
		}
		return buf.toString();
	}
	
	/**
	 * 去除字符串两端的特殊符
	 * @param sourceStr 数据
	 * @param c 特殊字符
	 * @return 去除两端特殊字符后得到的新字符串
	 */
	public static String trimChar(String sourceStr, char c) {
		// Trims only the given character from both ends: "--ab--" with '-' gives "ab".
		if (sourceStr == null) {
			return null;
		}
		if (sourceStr.length() == 0) { // 如果长度为0
			return "";
		}
		int start = 0; // 前端截取位置
		int end = sourceStr.length() - 1; // 后端截取位置
		while (sourceStr.charAt(start) == c) { // 要trim的star字符
			start++; // 开始位置向后移
			if (start > end) {
				return "";
			}
		}
		while (sourceStr.charAt(end) == c) { // 要trim的end字符
			end--; // 结束位置向前移
			if (end < start) {
				return "";
			}
		}
		return sourceStr.substring(start, end + 1); // 截取
	}
	
	/**
	 * 去除字符串中的空格
	 * @param sourceStr 字符串
	 * @return 去除空格后得到的新字符串
	 */
	public static String removeSpaces(String sourceStr) {
		return removeChar(sourceStr, ' ');
	}

	/**
	 * 去除字符串中的'\'
	 * @param sourceStr 字符串
	 * @return 去除'\'后得到的新字符串
	 */
	public static String removeBackslashes(String sourceStr) {
		return removeChar(sourceStr, '\\');
	}

	/**
	 * 去除字符串中所有指定字符
	 * @param sourceStr 字符串
	 * @param target 被去除的字符
	 * @return 去除字符后得到的新字符串
	 */
	public static String removeChar(String sourceStr, char target) {
		if (sourceStr == null) {
			return null;
		}
		StringBuilder tmp = new StringBuilder();
		tmp.append(sourceStr);
		// Walking backwards means a deletion only shifts characters already checked.
		for (int index = tmp.length() - 1; index >= 0; index--) {
			if (target == tmp.charAt(index)) {
				tmp.deleteCharAt(index);
			}
		}
		return tmp.toString();
	}

	/**
	 * 获取去除路径后的地址
	 * @param sourceStr 字符串
	 * @return 获取字符串
	 */
	public static String getBaseUrl(String sourceStr) {
		int header = 0;
		if (sourceStr.startsWith("https://")) {
			header = 8;
		} else if (sourceStr.startsWith("http://")) {
			header = 7;
		}
		int end = sourceStr.substring(header).indexOf('/');
		if (end >= 0) {
			return sourceStr.substring(0, header + end);
		} else {
			return sourceStr;
		}
	}

	/**
	 * 获得服务主机
	 * @param sourceStr 源字符串 
	 * @param scheme 协议名（不含'://'）
	 * @return 服务主机
	 */
	public static String getHost(String sourceStr, String scheme) {
		scheme += "://";
		if (sourceStr.startsWith(scheme)) {
			sourceStr = sourceStr.substring(scheme.length(), sourceStr.length());
		}
		int iDelim = sourceStr.indexOf(':');
		if (iDelim >= 0) {
			sourceStr = sourceStr.substring(0, iDelim);
		}
		iDelim = sourceStr.indexOf('/');
		if (iDelim >= 0) {
			sourceStr = sourceStr.substring(0, iDelim);
		}
		return sourceStr;
	}

	/**
	 * 去除服务端口号
	 * @param sourceStr 源字符串 
	 * @param scheme 协议名（不含'://'）
	 * @return 去除端口号后的字符串
	 */
	public static String removePort(String sourceStr, String scheme) {
		int port = sourceStr.indexOf(':', sourceStr.startsWith(scheme + "://") ? scheme.length() + 3 : 0);
		if (port < 0) {
			return sourceStr;
		} else {
			int pathIndex = sourceStr.indexOf('/', port);
			// 端口号后没有路径时只保留端口号之前的部分
			return sourceStr.substring(0, port) + (pathIndex < 0 ? "" : sourceStr.substring(pathIndex));
		}
	}

	/**
	 * 获取服务开始关键字
	 * @param sourceStr 源字符串 
	 * @return 协议名，没有时返回null
	 */
	public static String getScheme(String sourceStr) {
		int index = sourceStr.indexOf("://");
		// index must be above 0, so a string starting with "://" gives null.
		if (index > 0) {
			return sourceStr.substring(0, index);
		}
		return null;
	}

	/**
	 * 判断字符串是否以预定字符串结尾
	 * @param sourceStr 源字符串 
	 * @param suffix 传入的字符关键字
	 * @return 是否以指定关键字结尾（true:是以传入指定关键字结尾  false:不是以传入指定关键字结尾）
	 */
	public static boolean endsWithIgnoreCase(String sourceStr, String suffix) {
		sourceStr = sourceStr.toLowerCase();
		suffix = suffix.toLowerCase();
		boolean result = sourceStr.endsWith(suffix);
		return result;		
	}

	/**
	 * 比较两个字符的是否相等
	 * @param oriStr 源字符串 
	 * @param desStr 传入的字符关键字
	 * @return 是否相等（true:相等  false:不相等）
	 */
	public static boolean equalsIgnoreCase(String oriStr, String desStr) {
		// Two nulls count as equal; exactly one null does not.
		if(oriStr == null && desStr == null){
			return true;
		}
		if((oriStr == null && desStr != null) || (oriStr != null && desStr == null)){
			return false;
		}
		String modOriStr = oriStr.toLowerCase();
		String modDesStr = desStr.toLowerCase();
		boolean result = modOriStr.equals(modDesStr);
		return result;
	}

	/**
	 * 向量转换为字符串数组
	 * 
	 * @param vector 字符向量
	 * @return 转换后得到的字符串数组
	 */
	public static String [] toStringArray(Vector vector) {
		if (vector == null) {
			return null;
		}
		String [] object = new String[vector.size()];
		for (int i = 0; i < vector.size(); i++) {
			// Every element must be a String, or the cast throws ClassCastException.
			object[i] = (String) (vector.elementAt(i));
		}
		return object;
	}

	/**
	 * 数组转换为向量
	 * 
	 * @param objs 对象数组
	 * @return 转换后得到的向量
	 */
	public static Vector toVector(Object[] objs) {
		Vector vector = new Vector(objs.length);
		for (Object obj : objs) {
			vector.addElement(obj);
		}
		return vector;
	}

	/**
	 * 是否为空或空集
	 * 
	 * @param str 字符串
	 * @return 是否为空的标志（true:空或空集  false:不为空）
	 */
	public static boolean isBlankOrNull(String str) {
		// The text "null" after trimming counts as blank too, matched case-sensitively.
		if ((str == null) || (str.trim().equals(""))
				|| (str.trim().equals("null"))) {
			return true;
		}
		return false;
	}

	/**
	 * 是否为True
	 * 
	 * @param str 字符串
	 * @return 是否为true
	 */
	public static boolean isTrue(String str) {
		if (str == null || str.equals("")) {
			return false;
		}
		// Case is ignored but spaces are not trimmed, so " true" is false.
		return StringUtils.equalsIgnoreCase(str, "true");
	}

	/**
	 * 使用指定字符分割
	 * 
	 * @param strArray 字符串数组
	 * @param separator 分隔符
	 * @return 指定分割后的字符串
	 */
	public static String join(String[] strArray, String separator) {
		// strArray[0] is read before the loop, so an empty array throws
		// ArrayIndexOutOfBoundsException.
		StringBuilder strBuilder = new StringBuilder(strArray[0]);
		int iK = strArray.length;
		for (int k = 1; k < iK; k++) {
			strBuilder.append(separator);
			strBuilder.append(strArray[k]);
		}
		return strBuilder.toString();
	}

	/**
	 * 格式化
	 * @param str 字符串
	 * @return 格式化后的字符串
	 */
	public static String formatLines(String str) {
		// Each piece keeps its comma except the last and ends with "\r\n", and every line after
		// the first starts with a tab. "a,b" gives "a,\r\n\tb\r\n".
		StringBuilder messages = new StringBuilder();
		String tmps[] = StringUtils.splitByChars(str, ",");
		StringBuilder tmp = new StringBuilder();
		for (int i = 0; i < tmps.length; i++) {
			String message = tmps[i];
			message += (i == tmps.length - 1 ? "" : ",");
			if (i != 0) {
				tmp = new StringBuilder();
				tmp.append(StringUtils.TAB);
			}
			tmp.append(message);
			tmp.append(StringUtils.NEWLINE);

			messages.append(tmp.toString());
		}
        return messages.toString();
	}

    /**
     * 转换为半角字符
     *
     * @param str 字符串
     * @return 转换后的字符串
     */
    public static String toHalfWidth(String str) {
        if (isBlankOrNull(str))
            return str;
        // Blank input, including "null", is returned untouched. 'Ａ' (65313) becomes 'A' (65).
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] == 12288) {//全角空格为12288，半角空格为32
                charArray[i] = (char) 32;
            } else if (charArray[i] > 65280 && charArray[i] < 65375) {//其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
                charArray[i] = (char) (charArray[i] - 65248);
            } else {
                charArray[i] = (char) charArray[i];
            }
        }
        return new String(charArray);
    }

    /**
     * 转换为全角字符
     *
     * @param str 字符串
     * @return 转换后的字符串
     */
    public static String toFullWidth(String str) {
        // Whitespace-only strings are returned unchanged by the blank check, so their spaces stay
        // half-width.
        if (isBlankOrNull(str))
            return str;
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] == 32) //半角空格
                charArray[i] = (char) 12288;
            else if (charArray[i] >= 33 && charArray[i] <= 126) { //其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
                charArray[i] = (char) (charArray[i] + 65248);
            } else
                charArray[i] = (char) charArray[i];
        }
        return new String(charArray);
    }

    /**
     * 字符串切割
     * 
	 * @param sourceString 字符串
	 * @param ranges 分隔字符
	 */
	public static String[] splitByChars(String sourceString, String ranges) {
		// Each character of ranges is its own one-character separator: splitByChars("a,b;c", ",;")
		// gives ["a", "b", "c"].
		String[] chars = new String[ranges.length()];
		for (int index = 0; index < ranges.length(); index++) {
			chars[index] = new String(String.valueOf(ranges.charAt(index)));
		}
		return splitByAny(sourceString, chars);
	}
	
	/**
	 * 字符串切割
	 * 
	 * 1、查找所有的分隔符 2、排序分隔符比较的位置 3、分割字符串
	 * 
	 * @param sourceString 字符串
	 * @param separators 分隔符串
	 */
	public static String[] splitByAny(String sourceString, String[] separators) {
		Vector positions = new Vector(10); // 针对每个分隔符记录位置
		Vector lengths = new Vector(10); // 针对每个分隔符记录分隔符
		
		/* 查找所有的分隔符 */
		int limit = sourceString.length(); // 搜索字符串的结尾位置
		for (String separator : separators) {
			int next = sourceString.indexOf(separator);
			while (next >= 0) {
				positions.addElement(new Integer(next));
				lengths.addElement(separator);
				next = sourceString.indexOf(separator, next + separator.length());
			}
		}
		
		/* 按照出现在原字符串中的位置排序 */
		int count = positions.size();
		// Sorts the positions and moves each matching separator with its position, so pieces come
		// out in source order when several separators are given.
		for (int k = 0; k < count; k++) {
			int positionLimit = ((Integer) positions.elementAt(k)).intValue();
			for (int m = k + 1; m < count; m++) {
				if (((Integer) positions.elementAt(m)).intValue() < positionLimit) {
					Object newPosition = positions.elementAt(k);
					Object newLength = lengths.elementAt(k);
					positions.setElementAt(positions.elementAt(m), k);
					positions.setElementAt(newPosition, m);
					lengths.setElementAt(lengths.elementAt(m), k);
					lengths.setElementAt(newLength, m);
					positionLimit = ((Integer) positions.elementAt(k)).intValue();
				}
			}
		}
		
		/* 拆分出字符串 */
		String[] result = new String[count + 1];
		// The result always has one more element than separators found. Adjacent separators yield
		// "" and a trailing separator yields a final "": splitByAny("a,,b", {","}) gives ["a", "",
		// "b"].
		if (count == 0) { // 如果没有找到分隔符
			result[0] = sourceString;
		} else {
			result[0] = sourceString.substring(0,
					((Integer) positions.elementAt(0)).intValue());
			int lastIndex = 0;
			for (int k = 1; k < count; k++) {
				lastIndex = ((Integer) positions.elementAt(k - 1)).intValue()
						+ ((String) lengths.elementAt(k - 1)).length();
				result[k] = sourceString.substring(lastIndex, ((Integer) positions
						.elementAt(k)).intValue());
			}
			lastIndex = ((Integer) positions.elementAt(count - 1)).intValue()
					+ ((String) lengths.elementAt(count - 1)).length();
			if (lastIndex < sourceString.length()) { // 最后一个分隔符没有位于末尾
				result[count] = sourceString.substring(lastIndex);
			} else {
				result[count] = "";
			}
		}
		return result;
	}

	/**
	 * 在包含换行符的字符串中，获得换行符后的位置索引值
	 * 
	 * @param belSource 字符串
	 * @return 换行符后的位置
	 */
	public static int indexAfterNewline(String belSource) {
		// Returns the index just past the first '\n', or -1 if there is none. "ab\r\ncd" gives 4.
		int searchIndex = 0;
		do {
			searchIndex = belSource.indexOf("\n", searchIndex);
			if (searchIndex == -1) { //如果无换行符，则返回-1
				return searchIndex;
			}
			while(belSource.charAt(searchIndex) == '\r'){
				searchIndex++;
			}
		} while (belSource.charAt(searchIndex) != '\n');
		
		// 跳过换行符
		searchIndex++;
		return searchIndex;
	}

	/**
	 * 序列化List
	 * @param param List
	 * @return 序列化后的字符串
	 */
	@SuppressWarnings("unchecked")
	public static String serializeList(List<?> param) {
		StringBuilder sb = new StringBuilder();
		if (param != null && param.size() > 0) {
			/* 构造键值串 */
			for (int i = 0; i < param.size(); i++) {
				if (param.get(i) == null || "".equals(param.get(i))) {
					continue;
				}
				if (param.get(i) instanceof List) {
					sb.append(serializeList((List) param.get(i)));
					sb.append(StringUtils.LIST_SEPARATOR);
				} else if (param.get(i) instanceof Map) {
					sb.append(serializeMap((Map) param.get(i)));
					sb.append(StringUtils.LIST_SEPARATOR);
				} else {
					sb.append(param.get(i));
					sb.append(StringUtils.LIST_SEPARATOR);
				}
			}
		}
		// The leading 'L' marks a list for parseList. Every element is followed by "#", so ["a",
		// "b"] gives "La#b#", and a null or empty list gives just "L". Null elements are skipped.
		return "L" + sb.toString();
	}

	/**
	 * 序列化Map
	 * @param param Map
	 * @return 序列化后的字符串
	 */
	@SuppressWarnings("unchecked")
	public static String serializeMap(Map<?, ?> param) {
		StringBuilder sb = new StringBuilder();
		/* 构造键值串 */
		Object[] keyArr = param.keySet().toArray();
		for (int i = 0; i < keyArr.length; i++) {
			// Null keys are skipped.
			if (keyArr[i] == null) {
				continue;
			}
			Object tmp = param.get(keyArr[i]);
			if (tmp instanceof List) {
				sb.append(keyArr[i].toString() + StringUtils.KEY_VALUE_SEPARATOR
						+ serializeList((List) tmp));
				sb.append(StringUtils.MAP_SEPARATOR);
			} else if (tmp instanceof Map) {
				sb.append(keyArr[i].toString() + StringUtils.KEY_VALUE_SEPARATOR
						+ serializeMap((Map) tmp));
				sb.append(StringUtils.MAP_SEPARATOR);
			} else {
				// A plain value is written as key=value followed by "|", so {k=v} gives "Mk=v|". A
				// null value throws NullPointerException from toString. Entries follow the map's
				// own iteration order.
				sb.append(keyArr[i].toString() + StringUtils.KEY_VALUE_SEPARATOR
						+ tmp.toString());
				sb.append(StringUtils.MAP_SEPARATOR);
			}
		}
		return "M" + sb.toString();
	}

	/**
	 * 将list格式串转换为list
	 * 
	 *  L串 构成规则 1。'L'+By 2。By = 任意By|By值
	 * 
	 * @param listStr 待转换的字符串
	 * @return listStr转化后的List
	 */
	public static List<Object> parseList(String listStr) {
		if (listStr == null || listStr.equals("")) {
			return null;
		}
		List<Object> result = new ArrayList<Object>();

		/* 去处串标识字符标识字符 */
		String newListStr = listStr.substring(1);

		/* 转换 */
		String values[] = newListStr.split(StringUtils.LIST_SEPARATOR);
		// String.split drops trailing empty strings, so the "#" that serializeList puts after
		// every element leaves no empty last entry.
		for (String value : values) {
			// An empty piece, such as the only one of an empty list, holds no element.
			if (value.equals("")) {
				continue;
			}
			// Any element starting with 'L' or 'M' is parsed as a nested list or map, so a plain
			// string beginning with either capital does not come back as a string.
			switch (value.charAt(0)) {
				case 'L':
					result.add(parseList(value));
					break;
				case 'M':
					result.add(parseMap(value));
					break;
				default:
					result.add(value); // 当作字符串类型
					break;
			}
		}
		return result;
	}

	/**
	 * 将map格式串转换为Map
	 * 
	 * M串 构成规则 1。'M'+key+map_separator+ByMap 2。ByMap = (任意By串|By串) +
	 * key+key_value_separator+ByMapValue 3。ByMapValue = 任意By串|By串
	 * 
	 * @param mapStr 待转换的字符串
	 * @return 转换后的Map
	 */
	public static Map<String, Object> parseMap(String mapStr) {
		if (mapStr == null || mapStr.equals("")) {
			return null;
		}
		Map<String, Object> result = new HashMap<String, Object>();

		/* 去处串标识字符标识字符 */
		String valuesWithoutStartChar = mapStr.substring(1);

		/* 专程result */
		String keyValues[] = valuesWithoutStartChar.split("\\|");
		for (String value : keyValues) {
			// Only the second piece becomes the value: "k=v=w" gives key k and value v. A repeated
			// key overwrites the earlier one. A piece with no value, such as the only one of an empty
			// map, is skipped.
			String keyValue[] = value.split(StringUtils.KEY_VALUE_SEPARATOR);
			if (keyValue.length < 2) {
				continue;
			}
			String key = keyValue[0];
			String keyValueStr = keyValue[1];

			switch (keyValueStr.charAt(0)) {
				case 'L':
					result.put(key, parseList(keyValueStr));
					break;
				case 'M':
					result.put(key, parseMap(keyValueStr));
					break;
				default:
					result.put(key, keyValueStr); // 当作字符串类型
					break;
			}
		}
		return result;
	}
}
