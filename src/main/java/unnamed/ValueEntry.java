/*
 * Holds the raw text of a leaf entry. toValue converts it into a typed tag by trying patterns in a
 * fixed order, and the first match wins. Suffixed forms lose their final character before parsing.
 * Any NumberFormatException falls back to a string tag.
 */
package unnamed;

public final class ValueEntry
  extends ParsedEntry
{
  public String text;
  
  public ValueEntry(String name, String value)
  {
    this.name = name;
    this.text = value;
  }
  
  @Override
  public NbtTagBase toValue()
  {
    try
    {
      if (this.text.matches(ValueText.decode("")))
      {
        // substring drops the final character so only the digits are parsed.
        return new DoubleTag(Double.parseDouble(this.text.substring(0, this.text.length() - 1)));
      }
      if (this.text.matches(ValueSyntaxText.decode("")))
      {
        return new FloatTag(Float.parseFloat(this.text.substring(0, this.text.length() - 1)));
      }
      if (this.text.matches(ValueText.decode("")))
      {
        return new ByteTag(Byte.parseByte(this.text.substring(0, this.text.length() - 1)));
      }
      if (this.text.matches(ValueSyntaxText.decode("")))
      {
        return new LongValue2(Long.parseLong(this.text.substring(0, this.text.length() - 1)));
      }
      if (this.text.matches(ValueText.decode("")))
      {
        return new ShortValue(Short.parseShort(this.text.substring(0, this.text.length() - 1)));
      }
      if (this.text.matches(ValueSyntaxText.decode("")))
      {
        // Unlike the branches above, this one parses the whole text.
        return new FireworkStarData(Integer.parseInt(this.text.substring(0, this.text.length())));
      }
      if (this.text.matches(ValueText.decode("")))
      {
        return new DoubleTag(Double.parseDouble(this.text.substring(0, this.text.length())));
      }
      if ((this.text.equalsIgnoreCase("")) || (this.text.equalsIgnoreCase(ValueSyntaxText.decode("")))) {
        // Boolean.parseBoolean is true only for "true", in any case, so any other matching text
        // stores 0.
        return new ByteTag((byte)(Boolean.parseBoolean(this.text) ? 1 : 0));
      }
      if ((this.text.startsWith(ValueText.decode(""))) && 
        (this.text.endsWith(ValueSyntaxText.decode(""))))
      {
        // A length of 2 or less leaves nothing between the markers, so the array is empty.
        if (this.text.length() <= 2) {
          return new IntArrayTag();
        }
        String arrayString = this.text.substring(1, this.text.length() - 1);
        
        String[] arrayValues = arrayString.split(ValueText.decode(""));
        try
        {
          // When the split yields one piece or none, the whole trimmed inner text is parsed as a
          // single int.
          if (arrayValues.length <= 1)
          {
            int[] singleValue = new int[1];
            singleValue[0] = Integer.parseInt(arrayString.trim());
            
            return new IntArrayTag(singleValue);
          }
          int[] value = new int[arrayValues.length];
          for (int i = 0; i < arrayValues.length; i++) {
            value[i] = Integer.parseInt(arrayValues[i].trim());
          }
          return new IntArrayTag(value);
        }
        catch (NumberFormatException e)
        {
          // One non-integer piece turns the whole original text, markers included, into a string
          // tag.
          return new StringTag2(this.text);
        }
      }
      if ((this.text.startsWith(ValueSyntaxText.decode(""))) && (this.text.endsWith(ValueText.decode("")))) {
        if (this.text.length() > 2) {
          this.text = this.text.substring(1, this.text.length() - 1);
        }
      }
      // This changes the field itself, so a second call to toValue runs the replacement again on
      // the already changed text.
      this.text = this.text.replaceAll(ValueSyntaxText.decode(""), ValueText.decode(""));
      return new StringTag2(this.text);
    }
    catch (NumberFormatException e)
    {
      // Reached when a numeric parse fails, for example when Byte.parseByte gets a value outside
      // -128..127; the same replacement is then applied.
      this.text = this.text.replaceAll(ValueSyntaxText.decode(""), ValueText.decode(""));
    }
    return new StringTag2(this.text);
  }
}
