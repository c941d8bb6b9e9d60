/*
 * Ties map items to saved MapState records keyed by a decoded prefix plus the stack's map id.
 * getMapState creates a state on the server the first time one is asked for. onCreated copies a
 * state into a new id at the next scale. onUpdate tracks holders and, while the map is held, calls
 * updateMapData to repaint the 128 by 128 color array from the terrain around the player, marking
 * each column's changed rows dirty.
 */
package unnamed;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multisets;

import java.util.List;

public final class MapItem extends DefaultEntityFactory
{
	public MapState getMapState(ItemStack2 itemstack, World2 world)
	{
		String s = (new StringBuilder(ScriptException.decodeText(""))).append(itemstack.getMapId()).toString();
		MapState mapstate = (MapState)world.loadData(MapState.class, s);

		// On the client a missing state comes back as null; the server allocates a fresh id,
		// stored as the stack's damage, which changes the key rebuilt below.
		if (mapstate == null && !world.isRemote)
		{
			itemstack.setDamage(world.getUniqueDataId(ModelRenderer.xorString("")));
			s = (new StringBuilder(ScriptException.decodeText(""))).append(itemstack.getMapId()).toString();
			MapState mapstate1;
			mapstate = mapstate1 = new MapState(s);
			mapstate.scale = 3;
			// Centers snap to multiples of one map's width: scale 3 gives i = 1024, so a spawn X
			// of 1500 rounds 1.46 to 1 and centers at 1024.
			int i = 128 * (1 << mapstate.scale);
			mapstate.xCenter = Math.round((float)world.getWorldInfo().getSpawnX() / i) * i;
			mapstate.zCenter = Math.round(world.getWorldInfo().getSpawnZ() / i) * i;
			mapstate1.dimension = (byte)world.dimension.type;
			mapstate1.initialize();
			world.setData(s, mapstate1);
		}

		return mapstate;
	}

	@Override
	public void addInformation(ItemStack2 itemstack, PlayerEntity entityplayer, List list, boolean advanced)
	{
		MapState mapstate = getMapState(itemstack, entityplayer.world);

		if (advanced)
		{
			if (mapstate == null)
			{
				list.add(ModelRenderer.xorString(""));
			}
			else
			{
				list.add((new StringBuilder(ScriptException.decodeText(""))).append(1 << mapstate.scale).toString());
				list.add((new StringBuilder(ModelRenderer.xorString(""))).append(mapstate.scale).append("").append(4).append(ScriptException.decodeText("")).toString());
			}
		}
	}

	@Override
	public void onUpdate(ItemStack2 itemstack, World2 world, Entity entity, int slot, boolean held)
	{
		if (!world.isRemote)
		{
			MapState mapstate = getMapState(itemstack, world);

			if (entity instanceof PlayerEntity)
			{
				PlayerEntity entityplayer = (PlayerEntity)entity;
				mapstate.updatePlayer(entityplayer, itemstack);
			}

			if (held)
			{
				updateMapData(world, entity, mapstate);
			}
		}
	}

	@Override
	public void onCreated(ItemStack2 itemstack, World2 world, PlayerEntity entityplayer)
	{
		// The source state is read before setDamage assigns the new id, so the copy inherits its
		// center and dimension; a scale-4 source stays at 4.
		if (itemstack.hasTagCompound() && itemstack.getTagCompoundRef().hasKey(ModelRenderer.xorString("")))
		{
			MapState mapstate = ItemRegistry.mapItem.getMapState(itemstack, world);
			itemstack.setDamage(world.getUniqueDataId(ScriptException.decodeText("")));
			String s = (new StringBuilder(ModelRenderer.xorString(""))).append(itemstack.getMapId()).toString();
			MapState mapstate1 = new MapState(s);
			mapstate1.scale = (byte)(mapstate.scale + 1);

			if (mapstate1.scale > 4)
			{
				mapstate1.scale = 4;
			}

			mapstate1.xCenter = mapstate.xCenter;
			mapstate1.zCenter = mapstate.zCenter;
			mapstate1.dimension = mapstate.dimension;
			mapstate1.initialize();
			world.setData((new StringBuilder(ScriptException.decodeText(""))).append(itemstack.getMapId()).toString(), mapstate1);
		}
	}

	public MapItem()
	{
		setHasSubtypes(true);
	}

	@Override
	public Packet2 getUpdatePacket(ItemStack2 itemstack, World2 world, PlayerEntity entityplayer)
	{
		byte abyte0[] = getMapState(itemstack, world).getUpdateData(itemstack, world, entityplayer);

		if (abyte0 == null)
		{
			return null;
		}
		else
		{
			return new Packet(itemstack.getMapId(), abyte0);
		}
	}

	public static MapState getMapStateById(int i, World2 world)
	{
		String s = (new StringBuilder(ModelRenderer.xorString(""))).append(i).toString();
		MapState mapstate = (MapState)world.loadData(MapState.class, s);

		// Unlike getMapState, this creates a blank state even on the client.
		if (mapstate == null)
		{
			mapstate = new MapState(s);
			world.setData(s, mapstate);
		}

		return mapstate;
	}

	public void updateMapData(World2 world, Entity entity, MapState mapstate)
	{
		if (world.dimension.type != mapstate.dimension || !(entity instanceof PlayerEntity))
		{
			return;
		}

		// i is blocks per pixel; l and i1 place the entity on the map with the center at pixel 64,
		// so at scale 2 an entity 100 blocks east of xCenter lands on column 100 / 4 + 64 = 89.
		int i = 1 << mapstate.scale;
		int j = mapstate.xCenter;
		int k = mapstate.zCenter;
		int l = FastMath.floorToInt(entity.posX - j) / i + 64;
		int i1 = FastMath.floorToInt(entity.posZ - k) / i + 64;
		// j1 is the redraw radius in pixels: 128 at scale 0, 16 at scale 3, halved again in
		// dimensions without skylight.
		int j1 = 128 / i;

		if (((DimensionEffects)world.dimension).hasNoSkylight)
		{
			j1 /= 2;
		}

		MapData mapdata = mapstate.getMapData((PlayerEntity)entity);
		// A column is redrawn only when its low four bits match updateCount's, so each column
		// refreshes once every 16 calls for this player.
		mapdata.updateCount++;

		for (int k1 = l - j1 + 1; k1 < l + j1; k1++)
		{
			if ((k1 & 0xf) != (mapdata.updateCount & 0xf))
			{
				continue;
			}

			// l1 and i2 hold the lowest and highest changed rows; they start inverted so that an
			// untouched column skips markDirty.
			int l1 = 255;
			int i2 = 0;
			double d = 0.0D;

			// Starting at row -1 samples the height just above the first row, so that row's
			// shading has a neighbour; row -1 is never written.
			for (int j2 = i1 - j1 - 1; j2 < i1 + j1; j2++)
			{
				if (k1 < 0 || j2 < -1 || k1 >= 128 || j2 >= 128)
				{
					continue;
				}

				int k2 = k1 - l;
				int l2 = j2 - i1;
				// flag marks the outer two-pixel ring, where the checkerboard test below writes
				// only odd-parity cells.
				boolean flag = k2 * k2 + l2 * l2 > (j1 - 2) * (j1 - 2);
				int i3 = (j / i + k1 - 64) * i;
				int j3 = (k / i + j2 - 64) * i;
				HashMultiset<SyntaxColor> hashmultiset = HashMultiset.create();
				Chunk chunk;

				if ((chunk = world.getChunk(i3, j3)).isEmpty())
				{
					continue;
				}

				int k3 = i3 & 0xf;
				int k4 = j3 & 0xf;
				int l4 = 0;
				double d1 = 0.0D;

				if (((DimensionEffects)world.dimension).hasNoSkylight)
				{
					// Dimensions with a ceiling get a pseudo-random fill instead of sampled terrain
					int j5 = i3 + j3 * 231871;
					j5 = j5 * j5 * 31287121 + j5 * 11;

					if ((j5 >> 20 & 1) == 0)
					{
						hashmultiset.add(BlockState.SPARSE_FILL.getColor(0), 10);
					}
					else
					{
						hashmultiset.add(BlockState.DENSE_FILL.getColor(0), 100);
					}

					d1 = 100D;
				}
				else
				{
					for (int k5 = 0; k5 < i; k5++)
					{
						for (int i6 = 0; i6 < i; i6++)
						{
							int j6 = chunk.getHeightValue(k5 + k3, i6 + k4) + 1;
							BlockState iblockstate = BlockState.AIR;
							int l5 = 0;

							// Scans down to the first block with a non-default map color; if that
							// block is liquid, it counts the liquid blocks below it into l4.
							if (j6 > 1)
							{
								do
								{
									j6--;
									iblockstate = chunk.getBlockState(k5 + k3, j6, i6 + k4);
									l5 = chunk.getBlockMetadata(k5 + k3, j6, i6 + k4);
								}
								while (iblockstate.getMaterialColor(l5) == SyntaxColor.DEFAULT && j6 > 0);

								if (j6 > 0 && iblockstate.getMaterial().isLiquid())
								{
									int l6 = j6 - 1;
									BlockState iblockstate1;

									do
									{
										l4++;
										iblockstate1 = chunk.getBlockState(k5 + k3, l6--, i6 + k4);
									}
									while (l6 > 0 && iblockstate1.getMaterial().isLiquid());
								}
							}

							d1 += (double)j6 / (i * i);
							hashmultiset.add(iblockstate.getMaterialColor(l5));
						}
					}
				}

				l4 /= i * i;
				// Shade compares this row's mean height d1 with the previous row's d and adds a
				// 0.2 checkerboard jitter: at scale 0 a two-block rise gives 1.6 ± 0.2, which is
				// above 0.6, so shade 2.
				double d2 = (d1 - d) * 4D / (i + 4) + (((k1 + j2 & 1) - 0.5D) * 0.40000000000000002D);
				int i5 = 1;

				if (d2 > 0.6D)
				{
					i5 = 2;
				}

				if (d2 < -0.6D)
				{
					i5 = 0;
				}

				// The most frequent color wins; an empty multiset falls back to
				// SyntaxColor.DEFAULT.
				SyntaxColor maps = Iterables.getFirst(Multisets.copyHighestCountFirst(hashmultiset),
													  SyntaxColor.DEFAULT);

				if (maps == SyntaxColor.LIQUID)
				{
					// Liquid shade follows depth instead: depth 3 on an even cell gives 0.3, so
					// shade 2; depth 8 gives 0.8, so shade 1, or 1.0 on an odd cell, so shade 0.
					double d4 = l4 * 0.10000000000000001D + (double)(k1 + j2 & 1) * 0.20000000000000001D;
					i5 = 1;

					if (d4 < 0.5D)
					{
						i5 = 2;
					}

					if (d4 > 0.90000000000000002D)
					{
						i5 = 0;
					}
				}

				// The height carries to the next row before the skip checks, so pixels that are
				// not written still shade their neighbour.
				d = d1;

				if (j2 < 0 || k2 * k2 + l2 * l2 >= j1 * j1 || flag && (k1 + j2 & 1) == 0)
				{
					continue;
				}

				byte byte1;

				// A pixel byte is the color index times 4 plus the shade; only changed pixels are
				// written, and each one widens the dirty row span.
				if ((byte1 = mapstate.colors[k1 + (j2 * 128)]) != (byte)(maps.index * 4 + i5))
				{
					if (l1 > j2)
					{
						l1 = j2;
					}

					if (i2 < j2)
					{
						i2 = j2;
					}

					mapstate.colors[k1 + (j2 * 128)] = (byte)(maps.index * 4 + i5);
				}
			}

			if (l1 <= i2)
			{
				mapstate.markDirty(k1, l1, i2);
			}
		}
	}

	private static final String EMPTY_STRING = "";
}
